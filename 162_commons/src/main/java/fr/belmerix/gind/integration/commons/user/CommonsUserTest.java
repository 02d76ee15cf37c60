/*
 * JUnit tests of user sign-in and registration through the browser, run by subclasses that pass
 * the application URL up to CommonsTest. The static helpers take a CommonsTest only for its wait
 * methods and drive the shared static driver, so other test classes can reuse them. login
 * registers the fixed test user before signing in.
 */
package fr.belmerix.gind.integration.commons.user;

import fr.belmerix.gind.integration.commons.CommonsTest;

import java.net.MalformedURLException;

import org.junit.Assert;
import org.junit.Test;
import org.openqa.selenium.By;

public abstract class CommonsUserTest extends CommonsTest {

	public CommonsUserTest(String application_url) {
		super(application_url);
	}

	/**
	 * The 20 s JUnit timeout covers the element waits inside, and each of those waits can itself
	 * last up to 20 s.
	 */
	@Test(timeout = 20000L)
	public void loginwrong() throws Exception {
		// connection with wrong user
		waitElementAppear("email");
		driver.findElement(By.id("email")).sendKeys("wrong.user@test.example");
		driver.findElement(By.id("password")).sendKeys("pwd");

		driver.findElement(By.id("signinuser")).click();

		waitTextUnderElementAppear("modalMessageBody");
		Assert.assertEquals("User not registered. Email 'wrong.user@test.example' is unknown !!!", driver.findElement(By.id("modalMessageBody")).getText());
	}

	@Test
	public void register() throws Exception {
		addNewUser(this);
	}

	@Test
	public void testloginnewuser() throws Exception {
		login(this, "bob.test@test.example", "pwd");
		Assert.assertEquals("(bob.test@test.example)", driver.findElement(By.id("showcurrentuseremail")).getText());
	}

	//****************************************************************
	//****************  Common Static METHODS for and related to user
	//****************************************************************

	public static void login(CommonsTest test, String email, String pwd) throws Exception, InterruptedException, MalformedURLException {
		// Registration runs first and ends on the sign-in page, where the email and password
		// fields are then filled. waitopenurl only probes the server and does not navigate the
		// browser.
		addNewUser(test);

		test.waitopenurl(url.toURL());

		test.waitElementAppear("email");

		driver.findElement(By.id("email")).sendKeys(email);
		driver.findElement(By.id("password")).sendKeys(pwd);

		driver.findElement(By.id("signinuser")).click();

		test.waitTextUnderElementAppear("showcurrentuseremail");
	}

	public static void addNewUser(CommonsTest test) throws Exception {
		test.waitElementAppear("register");

		// Goto to register page
		driver.findElement(By.id("register")).click();

		// Fill the follow and check if text is present in the form
		test.waitElementAppear("firstName");
		// Each field is typed into, then its value attribute is checked against the typed text
		// before the next field is filled.
		driver.findElement(By.id("firstName")).sendKeys("Bob");
		test.waitAndCheckTextInFormElementAppear("firstName", "Bob");

		driver.findElement(By.id("lastName")).sendKeys("Test");
		test.waitAndCheckTextInFormElementAppear("lastName", "Test");

		driver.findElement(By.id("email")).sendKeys("bob.test@test.example");
		test.waitAndCheckTextInFormElementAppear("email", "bob.test@test.example");

		driver.findElement(By.id("administrator")).click();

		driver.findElement(By.id("password")).sendKeys("pwd");
		test.waitAndCheckTextInFormElementAppear("password", "pwd");

		driver.findElement(By.id("re-password")).sendKeys("pwd");
		test.waitAndCheckTextInFormElementAppear("re-password", "pwd");

		// Click the button to register and wait the result
		driver.findElement(By.id("submitAction")).click();

		// Registration counts as successful when the sign-in heading reads 'Please sign in'.
		test.waitTextUnderElementAppear("signinheading");
		Assert.assertEquals("Please sign in", driver.findElement(By.id("signinheading")).getText());
	}

}
