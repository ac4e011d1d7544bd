/*
 * Loads an edge list into a GraphX graph and saves each vertex's connected-component label.
 */
import org.apache.spark.graphx.GraphLoader
import org.apache.spark.{SparkConf, SparkContext}

object Task4 {
	def main(args: Array[String]): Unit = {
		val conf = new SparkConf().setAppName("GraphX123")
		val sc = new SparkContext(conf)

		// 读取数据并转化为边（Edge）的格式
		val graph = GraphLoader.edgeListFile(sc,"/home/hadoop/connected_com/test_data_99000000")
		// Each vertex is labelled with the smallest vertex id in its component.
		val components = graph.connectedComponents()
		val vertices = components.vertices
		vertices.saveAsTextFile("/home/hadoop/connected_com/res")
		sc.stop()
	}
}
