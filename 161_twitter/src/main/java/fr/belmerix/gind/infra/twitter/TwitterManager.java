/*
 * Posts status updates through twitter4j, using settings from a properties file. The constructor
 * only loads the properties. init validates the consumer credentials, configures the singleton
 * client and obtains an access token: it reads the token from ./target/accessToken.properties, or
 * runs an interactive PIN flow and then writes that file. sendMessages posts each line of the
 * configured tweet file with a fixed pause, once or forever. sendMessage does nothing while the
 * client is unset, so callers may invoke it before init has finished.
 */
package fr.belmerix.gind.infra.twitter;

import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterManager {

	/**
	 * Kept so that sendMessages can resolve tweetFile relative to this file's directory.
	 */
	private File conf = null;
	/**
	 * Stays null until init runs; sendMessage checks it.
	 */
	private Twitter twitter = null;
	private Properties prop = null;

	public TwitterManager(File conf) throws Exception {
		this.conf = conf;
		prop = new Properties();
		try (FileInputStream in = new FileInputStream(conf)) {
			prop.load(in);
		}
	}

	public void init() throws Exception {
		String consumerKey = prop.getProperty("consumerKey");
		String consumerSecret = prop.getProperty("consumerSecret");
		// Throws when either key or secret is null, blank, or "???" after trimming.
		if ((consumerKey == null || consumerKey.trim().equals("") || consumerKey.trim().equals("???"))
				|| (consumerSecret == null || consumerSecret.trim().equals("") || consumerSecret.trim().equals("???"))) {
			throw new Exception("You must set consumerKey and consumerSecret on conf.properties file.");
		}
		// getSingleton returns the same instance on every call, so the consumer and token set here
		// apply to every other user of it.
		twitter = TwitterFactory.getSingleton();
		twitter.setOAuthConsumer(consumerKey, consumerSecret);

		AccessToken accessToken = null;
		// The path is relative to the working directory, so runs started from the same place reuse
		// the stored token; deleting the file forces the PIN flow again.
		File outputDir = new File("./target");
		outputDir.mkdirs();
		File accessTokenFile = new File(outputDir, "accessToken.properties");
		if (!accessTokenFile.exists()) {
			accessToken = createFile(accessTokenFile);
		} else {
			// token file already exist
			accessToken = loadAccessToken(accessTokenFile);
		}
		this.twitter.setOAuthAccessToken(accessToken);
	}

	public void sendMessages() throws Exception {
		// For example, ../conf/config.properties with tweetFile=tweets.txt resolves to
		// ../conf/tweets.txt. If tweetFile is unset, new File(parent, null) throws
		// NullPointerException.
		File msgs = new File(conf.getParentFile(), prop.getProperty("tweetFile"));
		String buffer = FileUtil.getContents(msgs);
		// Splits on "\n" only, so CRLF files leave a trailing "\r" on each message. A final
		// newline adds no entry, because split drops trailing empty strings, but blank lines in
		// the middle are sent as empty text.
		List<String> msgLines = Arrays.asList(buffer.split("\n"));
		// Converts seconds to milliseconds, e.g. 60 gives 60000. A missing or non-numeric value
		// throws NumberFormatException before any tweet is sent.
		int time = Integer.valueOf(prop.getProperty("timeBetweenTweets")) * 1000;
		// The value is true only for "true" in any case; a missing key means a single pass.
		boolean loop = Boolean.valueOf(prop.getProperty("loop"));
		System.out.println("number of tweets: " + msgLines.size());
		System.out.println("time between tweets: " + time + " (ms)");
		System.out.println("loop: " + loop);
		if (!loop) {
			for (String msg : msgLines) {
				try {
					// The sleep sits inside the try, so a failed send skips the pause and the next
					// line goes out immediately. Catching Throwable also swallows an interrupt of
					// the sleep.
					sendMessage(msg);
					Thread.sleep(time);
				} catch (Throwable e) {
					System.err.println("Error on msg (" + msg.trim().replace("\n", "") + "): " + e.getMessage());
				}
			}
		} else {
			// Never returns, so the executor thread stays occupied for the life of the process.
			while (true) {
				for (String msg : msgLines) {
					try {
						sendMessage(msg);
						Thread.sleep(time);
					} catch (Throwable e) {
						System.err.println("Error on msg (" + msg.trim().replace("\n", "") + "): " + e.getMessage());
					}
				}
			}
		}
	}

	public void sendMessage(String message) throws Exception {
		if (this.twitter != null) {
			// A rejected update throws TwitterException, which reaches the caller: sendMessages
			// logs it, while the console prompt receives it directly.
			Status status = this.twitter.updateStatus(message);
			System.out.println("Successfully updated with the message: [" + status.getText() + "].");
		}
	}

	private AccessToken createFile(File accessTokenFile) throws Exception {
		AccessToken accessToken = null;
		// Repeats the PIN flow with the same request token until an access token is obtained; a
		// 401 (wrong PIN) just asks again, other errors are thrown.
		RequestToken requestToken = twitter.getOAuthRequestToken();
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		while (null == accessToken) {
			System.out.println("Open the following URL and grant access to your account:");
			System.out.println(requestToken.getAuthorizationURL());
			// The browser is opened on its own thread so the PIN dialog shows without waiting for
			// it; shutdown lets that thread end once the task completes. Each retry opens the URL
			// again.
			ExecutorService service = Executors.newSingleThreadExecutor();
			service.execute(new Runnable() {

				@Override
				public void run() {
					try {
						Desktop.getDesktop().browse(URI.create(requestToken.getAuthorizationURL()));
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});
			service.shutdown();
			String pin = JOptionPane.showInputDialog(null, "Enter the PIN(if aviailable) or just hit enter.[PIN]:", "Information", JOptionPane.QUESTION_MESSAGE);
			try {
				// A non-empty entry exchanges the request token with the PIN; an empty entry uses
				// the no-argument exchange instead.
				if (pin.length() > 0) {
					accessToken = twitter.getOAuthAccessToken(requestToken, pin);
				} else {
					accessToken = twitter.getOAuthAccessToken();
				}
			} catch (TwitterException te) {
				if (401 == te.getStatusCode()) {
					System.out.println("Unable to get the access token.");
				} else {
					throw te;
				}
			}
		}
		// verifyCredentials throws if the token is unusable, so the file is written only after a
		// working token has been confirmed.
		storeAccessToken((int) twitter.verifyCredentials().getId(), accessToken, accessTokenFile);
		return accessToken;
	}

	private static AccessToken loadAccessToken(File tokenFileProperties) throws FileNotFoundException, IOException {
		Properties prop = new Properties();
		try (FileInputStream in = new FileInputStream(tokenFileProperties)) {
			prop.load(in);
		}
		// These keys must match the ones storeAccessToken writes.
		String token = prop.getProperty("token");
		String tokenSecret = prop.getProperty("tokenSecret");
		return new AccessToken(token, tokenSecret);
	}

	private static void storeAccessToken(int useId, AccessToken accessToken, File accessTokenFile) throws Exception {
		// createNewFile does nothing if the file already exists; setContents then writes the two
		// key=value lines that loadAccessToken reads back.
		accessTokenFile.createNewFile();
		FileUtil.setContents(accessTokenFile, "token=" + accessToken.getToken() + "\n" + "tokenSecret=" + accessToken.getTokenSecret());
	}
}
