/*
 * Only starts a Spark context, prints a fixed message and stops it.
 */
import org.apache.spark.{SparkConf, SparkContext}

object etl{
	def main(args: Array[String]): Unit = {
		val conf = new SparkConf().setAppName("GraphX123")
		val sc = new SparkContext(conf)
		println("ffccccckkkkk")
		sc.stop()
	}

}
