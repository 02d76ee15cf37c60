/*
 * Covers four shared helpers: building and unpacking a zip through both the ZipFile and
 * InputStream forms of unZip, an AES round trip whose key can be switched through a system
 * property, and XML calendars built from ISO text and from a paused UseCaseClock. Tests that
 * change JVM-wide state (the AES key property and the clock registry) undo it in finally blocks,
 * so tests run afterwards see the defaults.
 */
package fr.belmerix.gind.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.date.UseCaseClock;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;

class CommonsHelpersTest {

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path tmp;

	@Test
	void zipOfAProcessUnzipsIntoItsMainDirectory() throws Exception {
		// as the deployers build a process archive and the repository managers unpack it
		File zip = tmp.resolve("process.zip").toFile();
		// "myProcess" names the directory that both entries are placed under inside the archive,
		// and unZip returns that directory.
		ZipUtil.zip(zip, "myProcess", new InputZip("myProcess.proc", new ByteArrayInputStream("<process/>".getBytes(StandardCharsets.UTF_8))),
				new InputZip("project.xml", new ByteArrayInputStream("<project/>".getBytes(StandardCharsets.UTF_8))));

		File mainDirectory = ZipUtil.unZip(new ZipFile(zip), tmp.resolve("repository").toFile());

		assertEquals(tmp.resolve("repository/myProcess").toFile(), mainDirectory);
		assertEquals("<process/>", FileUtil.getContents(new File(mainDirectory, "myProcess.proc")));
		assertEquals("<project/>", FileUtil.getContents(new File(mainDirectory, "project.xml")));
		// the uploaded-stream form (project upload, InfluxDB restore)
		assertEquals(tmp.resolve("upload/myProcess").toFile(), ZipUtil.unZip(Files.newInputStream(zip.toPath()), tmp.resolve("upload").toFile()));
	}

	@Test
	void aesTokenRoundTripsAndFailsUnderAnotherKey() throws Exception {
		String token = "bob@test.example:" + MD5.cryptWithMD5("pwd");
		String encrypted = new AES().encrypt(token);
		assertNotEquals(token, encrypted);
		// A second, separate AES instance decrypts what the first encrypted, so the default key
		// does not depend on the instance.
		assertEquals(token, new AES().decrypt(encrypted));

		// The property is read by instances created after it is set; decrypting under a different
		// key must throw GeneralSecurityException and not return garbage.
		System.setProperty(AES.KEY_PROPERTY, "another installation");
		try {
			assertThrows(GeneralSecurityException.class, () -> new AES().decrypt(encrypted));
		} finally {
			// Clearing the property restores the default key for every later AES instance in this
			// JVM.
			System.clearProperty(AES.KEY_PROPERTY);
		}
	}

	@Test
	void xmlCalendarsFromIsoTextAndFromAPausedUseCaseClock() {
		// the ISO-8601 branch of the sensors' convertDate
		assertEquals(Instant.parse("2024-05-01T10:15:30Z").toEpochMilli(),
				XMLGregorianCalendarHelper.getInstance().getNewCalendar("2024-05-01T10:15:30Z").toGregorianCalendar().getTimeInMillis());

		long paused = Instant.parse("2030-01-02T03:04:05Z").toEpochMilli();
		// The state registered for this collaboration and space carries the paused instant, and
		// asking for a calendar with the same two names must give exactly that instant instead of
		// the current time.
		UseCaseClock.put("Collab", "KS test", new UseCaseClock.State(0, true, "test", 0, paused));
		try {
			assertEquals(paused, XMLGregorianCalendarHelper.getInstance().getNewCalendar("Collab", "KS test").toGregorianCalendar().getTimeInMillis());
		} finally {
			// Putting null back for the pair keeps the paused clock from reaching later tests.
			UseCaseClock.put("Collab", "KS test", null);
		}
	}
}
