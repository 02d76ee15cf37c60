/*
 * Base for JUnit 5 tests: runs methods in name order, logs results via an extension, and on each
 * construction requests garbage collection and copies a jenkins.timeout property into JUnit's
 * default method timeout.
 */
package fr.belmerix.gind.bootstrap.test;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TestMethodOrder(MethodOrderer.MethodName.class)
@ExtendWith(TestResultLoggerExtension.class)
public abstract class GindTest {

	static protected Logger LOG = LoggerFactory.getLogger(GindTest.class.getName());

	public GindTest() {
		System.gc();

		if (System.getProperty("jenkins.timeout") != null) {
			// A non-integer value throws NumberFormatException, so constructing the test instance
			// fails.
			int jenkinsTimeout = Integer.parseInt(System.getProperty("jenkins.timeout"));
			LOG.info("JENKINS TIMEOUT IS SET AT: " + jenkinsTimeout);
			System.setProperty("junit.jupiter.execution.timeout.test.method.default", String.valueOf(jenkinsTimeout));
		}

	}
}
