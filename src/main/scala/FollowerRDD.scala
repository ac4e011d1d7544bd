/*
 * Counts distinct lines per second tab column with plain RDDs and saves the 100 largest counts as
 * text.
 */
import org.apache.spark.{SparkConf, SparkContext}

object FollowerRDD {
	def main(args: Array[String]): Unit = {
		val conf = new SparkConf().setAppName("SparkRDD")
		val sc = new SparkContext(conf)
		val file = sc.textFile("hdfs:///user/hadoop/input")
		val followeeCounts = file.distinct().map(line => (line.split("\t")(1), 1)).reduceByKey(_ + _)
		// take(100) collects the rows to the driver, and each pair becomes "followee\tcount", e.g.
		// "b\t42".
		val followeeList = followeeCounts.sortBy(_._2, false).take(100).map(_.productIterator.mkString("\t"))
		val res = sc.parallelize(followeeList)
		res.saveAsTextFile("hdfs:///followerRDD-output")
		sc.stop()
	}
}
