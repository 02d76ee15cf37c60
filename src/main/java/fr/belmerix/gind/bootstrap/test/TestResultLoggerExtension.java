/*
 * A JUnit 5 test watcher that logs each finished test by display name: success and disabled at
 * info, failure at error, abort at warn.
 */
package fr.belmerix.gind.bootstrap.test;

import java.util.Optional;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.TestWatcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the outcome of each test of a GindTest.
 */
public class TestResultLoggerExtension implements TestWatcher {

	private static final Logger LOG = LoggerFactory.getLogger(TestResultLoggerExtension.class.getName());

	@Override
	public void testSuccessful(ExtensionContext context) {
		LOG.info("Test successful: {}", context.getDisplayName());
	}

	@Override
	public void testFailed(ExtensionContext context, Throwable cause) {
		// Logs only the cause's message, not its stack trace; a cause with no message logs as
		// null.
		LOG.error("Test failed: {}: {}", context.getDisplayName(), cause.getMessage());
	}

	@Override
	public void testAborted(ExtensionContext context, Throwable cause) {
		LOG.warn("Test aborted: {}: {}", context.getDisplayName(), cause.getMessage());
	}

	@Override
	public void testDisabled(ExtensionContext context, Optional<String> reason) {
		// A test disabled with no reason logs an empty string after the colon.
		LOG.info("Test disabled: {}: {}", context.getDisplayName(), reason.orElse(""));
	}

}
