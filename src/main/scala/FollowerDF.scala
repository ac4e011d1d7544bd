/*
 * Ranks followees by how many distinct tab-separated HDFS lines name them, using a Spark SQL view.
 * The top 100 are printed and saved as Parquet.
 */
import org.apache.spark.sql.Row

import org.apache.spark.sql.types._
import org.apache.spark.sql.SparkSession

object FollowerDF {
    def main(args: Array[String]): Unit = {
        val spark = SparkSession
            .builder
            .appName("Spark SQL FollowerDF")
            .getOrCreate()
        val sc = spark.sparkContext

        import spark.implicits._

        // Removing duplicate lines means a repeated pair is counted once.
        val filesDS = sc.textFile("hdfs:///user/hadoop/input").distinct()

        val schemaString = "followee follower"
        val fields = schemaString.split(" ")
            .map(fieldName => StructField(fieldName, StringType, nullable = true))
        val schema = StructType(fields)

        val rowRDD = filesDS
            .map(_.split("\t"))
            .map(attributes => Row(attributes(1), attributes(0)))

        val followerDF = spark.createDataFrame(rowRDD, schema)

        followerDF.createOrReplaceTempView("people")

        // Rows with tied counts have no fixed order, so which of them make the top 100 may vary
        // between runs.
        val result = spark.sql("SELECT followee, count(*) as count FROM people Group By followee order by count DESC limit 100")
        result.show()
        result.write.format("parquet").save("hdfs:///followerDF-output")
        sc.stop()
        spark.stop()
    }
}
