/*
 * Runs each job's main method against an in-process HDFS cluster and checks the files or console
 * text it leaves behind. The companion object builds the cluster lazily and, before any test runs,
 * sets system properties that point Spark's master and default filesystem at it. Each test writes
 * its input with put, runs one job, then reads the results back with lines.
 */
import java.io.{ByteArrayOutputStream, File}
import org.apache.hadoop.conf.Configuration
import org.apache.hadoop.fs.Path
import org.apache.hadoop.hdfs.MiniDFSCluster
import org.apache.spark.sql.SparkSession
import org.junit.Assert.assertEquals
import org.junit.{BeforeClass, Test}
import scala.io.Source

object JobsTest {
	/**
	 * Lazy, so the cluster is first built when start reads its URI.
	 */
	lazy val fs = new MiniDFSCluster.Builder(new Configuration, new File("target/dfs")).build().getFileSystem

	@BeforeClass def start(): Unit = {
		System.setProperty("spark.master", "local[2]")
		// Spark copies spark.* system properties into each new SparkConf, so the jobs' sessions
		// use this cluster.
		System.setProperty("spark.hadoop.fs.defaultFS", fs.getUri.toString)
	}
}

class JobsTest {
	import JobsTest.fs

	def put(path: String, text: String): Unit = {
		val out = fs.create(new Path(path))
		out.write(text.getBytes)
		out.close()
	}

	def lines(glob: String): List[String] =
		// Joins the lines of every file matching the glob, in globStatus order.
		fs.globStatus(new Path(glob)).toList.flatMap(s => Source.fromInputStream(fs.open(s.getPath)).getLines())

	/**
	 * The pair a→b appears twice, so counting distinct follows gives b two followers and c one.
	 */
	def follows(): Unit = put("/user/hadoop/input/f", "a\tb\na\tb\nc\tb\na\tc\n")

	@Test def followerRDDRanksDistinctFollows(): Unit = {
		follows()
		FollowerRDD.main(Array())
		assertEquals(List("b\t2", "c\t1"), lines("/followerRDD-output/part-*"))
	}

	@Test def followerDFSavesRankingAsParquet(): Unit = {
		follows()
		FollowerDF.main(Array())
		val spark = SparkSession.builder.getOrCreate()
		try assertEquals("[b,2] [c,1]", spark.read.parquet("hdfs:///followerDF-output").collect().mkString(" "))
		finally spark.stop()
	}

	@Test def task3CopiesInputIntoItsParent(): Unit = {
		put("/out/input/t", "x\ny\n")
		Task3.main(Array())
		assertEquals(List("x", "y"), lines("/out/part-*"))
	}

	@Test def task4LabelsComponentsByLowestId(): Unit = {
		put("/home/hadoop/connected_com/test_data_99000000", "# edges\n1 2\n3 2\n4 5\n")
		Task4.main(Array())
		// Sorted because the order across part files is not fixed; edges 1-2 and 3-2 join {1,2,3}
		// under 1, and 4-5 joins {4,5} under 4.
		assertEquals(List("(1,1)", "(2,1)", "(3,1)", "(4,4)", "(5,4)"), lines("/home/hadoop/connected_com/res/part-*").sorted)
	}

	@Test def etlPrintsItsLine(): Unit = {
		val out = new ByteArrayOutputStream
		Console.withOut(out)(etl.main(Array()))
		assertEquals("ffccccckkkkk\n", out.toString)
	}
}
