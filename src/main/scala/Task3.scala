/*
 * Copies the text under /out/input into /out on a local master.
 */
import org.apache.spark.{SparkConf, SparkContext}

object Task3 {
	def main(args: Array[String]): Unit = {
		// Turning off output checks lets the save write into an existing directory.
		val conf = new SparkConf().setMaster("local").setAppName("GraphX1234").set("spark.hadoop.validateOutputSpecs", "false")
		val sc = new SparkContext(conf)

		val vertices = sc.textFile("/out/input")
		vertices.saveAsTextFile("/out")
		sc.stop()
	}
}
