/*
 * Tests the scrapper's routes end to end. A local HTTP server serves three fixed pages, and each
 * test sends a fake request through the Play router for one of them, then compares the JSON or
 * status it gets back. The server starts when the test class is built and stops after each test.
 * JUnit builds a new instance for each test method, so each test gets its own server.
 */
package scrapper.controllers

import java.net.InetSocketAddress

import com.sun.net.httpserver.{ HttpExchange, HttpHandler, HttpServer }
import org.junit.Assert.assertEquals
import org.junit.{ After, Test }
import play.api.libs.json.Json
import play.api.test.{ FakeApplication, FakeRequest }
import play.api.test.Helpers._

class ScrapperCtrlTest {
  val video = """<iframe src="https://vimeo.com/1"></iframe>"""
  val pages = Map(
    "/full" -> s"""<title>Full</title><link rel="canonical" href="/a"><meta name="description" content="About">
      <meta property="og:image" content="/i.png">$video""",
    "/bare" -> """<link rel="canonical" href="/bare"><p>One</p><p>Two</p>""",
    "/nolink" -> "<title>No link</title>")

  /**
   * Port 0 lets the system pick a free port, and base reads the chosen port back once the server
   * has started.
   */
  val server = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
  server.createContext("/", new HttpHandler {
    def handle(exchange: HttpExchange): Unit = {
      val body = pages(exchange.getRequestURI.getPath).getBytes
      exchange.sendResponseHeaders(200, body.length)
      exchange.getResponseBody.write(body)
      exchange.close()
    }
  })
  server.start()
  val base = s"http://localhost:${server.getAddress.getPort}"

  @After def stop(): Unit = server.stop(0)

  def api(page: String) = route(FakeRequest(GET, routes.ScrapperCtrl.api(base + page).url)).get

  /**
   * This is the expected answer for /full: the relative canonical and og:image links come back
   * absolute against base, so /a becomes base followed by /a.
   */
  val full = Json.obj("url" -> s"$base/a", "title" -> "Full", "description" -> "About",
    "images" -> List(s"$base/i.png"), "videos" -> List(video))

  @Test def reverseRoutes(): Unit = {
    assertEquals("/api?url=http%3A%2F%2Fa.b%2Fc%3Fd%3D1", routes.ScrapperCtrl.api("http://a.b/c?d=1").url)
    assertEquals("/scrap", routes.ScrapperCtrl.scrap().url)
    assertEquals("scrapper.controllers.ScrapperCtrl.api", routes.javascript.ScrapperCtrl.api.name)
  }

  @Test def apiAnswersTheArticle(): Unit = running(FakeApplication()) {
    assertEquals(full, contentAsJson(api("/full")))
  }

  @Test def scrapAnswersTheArticleOfTheBodysUrl(): Unit = running(FakeApplication()) {
    def scrap(url: String) = route(FakeRequest(POST, "/scrap").withJsonBody(Json.obj("url" -> url))).get
    assertEquals(full, contentAsJson(scrap(base + "/full")))
    assertEquals(BAD_REQUEST, status(scrap("")))
  }

  @Test def missingPartsFallBackAndMissingCanonicalLinkIsNotFound(): Unit = running(FakeApplication()) {
    // /bare has no title, description or image, so the title is expected to fall back to the URL
    // and the description to the page's paragraphs joined by a space.
    assertEquals(Json.obj("url" -> s"$base/bare", "title" -> s"$base/bare", "description" -> "One Two",
      "images" -> List[String](), "videos" -> List[String]()), contentAsJson(api("/bare")))
    val result = api("/nolink")
    assertEquals(NOT_FOUND, status(result))
    assertEquals("Not Found Url", contentAsString(result))
  }
}
