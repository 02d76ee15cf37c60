/*
 * Base class for browser integration tests. Before each test it starts the application on a
 * background thread with a test configuration, polls the URL until it answers, then opens
 * ChromeDriver on that URL. After each test it stops the application and quits the browser. The
 * URL and driver are static, so subclasses and static helpers reach them directly, and the
 * constructor must run before setup so that the URL is set. The wait methods poll every 200 ms
 * until a page condition holds or a timeout passes.
 */
package fr.belmerix.gind.integration.commons;

import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;

public abstract class CommonsTest {

	private static Logger LOG = Logger.getLogger(CommonsTest.class.getName());

	private static String CHROME_DRIVER_WINDOWS = new File("./target/chrome/windows/chromedriver.exe").toString();
	private static String CHROME_DRIVER_LINUX = new File("./target/chrome/linux/chromedriver").toString();

	private static String chrome_driver = CHROME_DRIVER_LINUX;

	/**
	 * Static and reassigned by every constructor call, so all instances share the URL of the most
	 * recently built test.
	 */
	protected static URI url = null;
	protected static WebDriver driver = null;

	public CommonsTest(String application_url) {
		url = URI.create(application_url);
	}

	@Before
	public void setup() throws Exception {
		// choose chromedriver depending on the OS and initialise security
		// (execute read and write)
		if (OSValidator.isWindows()) {
			chrome_driver = CHROME_DRIVER_WINDOWS;
		} else {
			chrome_driver = CHROME_DRIVER_LINUX;
		}
		File f = new File(chrome_driver);
		f.setExecutable(true);
		f.setReadable(true);
		f.setWritable(true);

		// Assigned before the launcher task is submitted, so the value is already in place when
		// Main.main runs.
		Configuration.CONFIG = "./src/test/resources/conf/config.properties";

		// Main.main runs on its own thread so setup can go on polling the URL. shutdown only
		// refuses new tasks and does not interrupt the running launcher. Launch exceptions are
		// only printed, so a failed start shows up as the waitopenurl timeout.
		ExecutorService service = Executors.newSingleThreadExecutor();
		service.execute(new Runnable() {
			@Override
			public void run() {
				try {
					AbstractLauncher.setUseHook(false);
					Main.main(Arrays.asList("start", "noconsole").toArray(new String[2]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		service.shutdown();

		// wait start of application
		System.out.println("************************************************************************* wait the application start");
		waitopenurl(url.toURL());
		System.out.println("************************************************************************* application started");

		// create the driver
		System.out.println("PATH DRIVER SELENIUM" + chrome_driver);
		// Must be set before the ChromeDriver constructor, which reads this property to locate the
		// executable.
		System.setProperty("webdriver.chrome.driver", chrome_driver);

		// initialise the driver
		driver = new ChromeDriver();

		driver.get(url.toURL().toString());
	}

	//****************************************************************
	//*************************** Methods wait
	//****************************************************************
	/**
	 * Wait the opening of the url
	 * 
	 * @param url
	 * @throws InterruptedException
	 * @throws Exception
	 */
	public void waitopenurl(URL url) throws InterruptedException, Exception {
		// Null means no successful probe yet. Each pass sleeps 200 ms, opens and closes the
		// stream, and compares the status line, which HttpURLConnection stores under the null
		// header key. A thrown Exception resets connection, and the loop retries for up to 200 000
		// ms.
		URLConnection connection = null;

		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();

		while (connection == null && end - start < 200000L) {
			Thread.sleep(200L);
			end = System.currentTimeMillis();

			try {
				connection = url.openConnection();
				connection.getInputStream().close();

				Assert.assertEquals("[HTTP/1.1 200 OK]", connection.getHeaderFields().get(null).toString());

			} catch (Exception e) {
				connection = null;
			}
		}

		if (end - start >= 200000L) {
			LOG.severe("Impossible to connect to: " + url);
			throw new Exception("Impossible to connect to: " + url);
		}
	}

	public void waitElementAppear(String elmt) throws Exception, Exception {
		// findElement throws while the id is absent. Each miss sleeps 200 ms and refreshes end,
		// while a hit leaves end untouched. For example, if the element is found on the third try,
		// end - start is about 400 ms and no exception is thrown.
		boolean found = false;

		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();

		while (!found && end - start < 20000L) {
			try {
				System.out.println("Wait Element Appear");
				driver.findElement(By.id(elmt));
				found = true;
			} catch (Exception e) {
				Thread.sleep(200L);
				end = System.currentTimeMillis();
			}
		}

		if (end - start >= 20000L) {
			System.out.println("Impossible to find the element");
			LOG.severe("Impossible to find the element after timeout=20s: " + elmt);
			throw new Exception("Impossible to find the element: " + elmt);
		}
	}

	public void waitTextUnderElementAppear(String elmt) throws Exception, Exception {
		boolean found = false;

		// Runs the element wait first, so the whole call can take about 40 s.
		waitElementAppear(elmt);

		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();

		// Text counts only when it is non-null and non-empty. Lookup failures are swallowed, and
		// the 200 ms sleep also runs on the pass that finds the text.
		while (!found && end - start < 20000L) {
			try {
				System.out.println("Wait Text Under Element Appear");

				if (driver.findElement(By.id(elmt)).getText() != null && !driver.findElement(By.id(elmt)).getText().isEmpty()) {
					found = true;
				}

			} catch (Exception e) {
			}

			Thread.sleep(200L);
			end = System.currentTimeMillis();
		}

		if (end - start >= 20000L) {
			System.out.println("Impossible to find the element");
			LOG.severe("Impossible to find the element: " + elmt);
			throw new Exception("Impossible to find the element: " + elmt);
		}
	}

	public void waitAndCheckTextInFormElementAppear(String elmt, String value) throws Exception, Exception {
		boolean found = false;

		waitElementAppear(elmt);

		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis();

		while (!found && end - start < 20000L) {
			try {
				System.out.println("Wait Text Under Element Appear");

				// A null value waits for an empty field (attribute null or ""). Otherwise the
				// value attribute must equal value exactly.
				if (value == null) {
					if (driver.findElement(By.id(elmt)).getAttribute("value") == null || driver.findElement(By.id(elmt)).getAttribute("value").isEmpty()) {
						found = true;
					}
				} else {
					if (driver.findElement(By.id(elmt)).getAttribute("value") != null && driver.findElement(By.id(elmt)).getAttribute("value").equals(value)) {
						found = true;
					}
				}

			} catch (Exception e) {
			}

			Thread.sleep(200L);
			end = System.currentTimeMillis();
		}

		// If a non-null value never matched, this assertion fails after the 20 s loop, before the
		// timeout exception below is reached.
		if (value != null) {
			Assert.assertEquals(value, driver.findElement(By.id(elmt)).getAttribute("value"));
		}

		if (end - start >= 20000L) {
			System.out.println("No text in form element");
			LOG.severe("No text in form element: " + elmt);
			throw new Exception("No text in form element: " + elmt);
		}
	}

	@After
	public void teardown() throws Exception {
		try {
			Main.stop();
		} finally {
			// Placed in finally so the browser is quit even if Main.stop throws. Nulling the
			// static field keeps a later test from reusing the closed driver.
			if (driver != null) {
				driver.quit();
				driver = null;
			}
		}
	}
}
