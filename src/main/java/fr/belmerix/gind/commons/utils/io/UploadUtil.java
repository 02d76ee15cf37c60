package fr.belmerix.gind.commons.utils.io;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;

/**
 * Keeps the media that the services receive (pictures of messages, ...). A media goes to the media
 * directory (system property "gind.media.dir", ./target/media by default), under
 * application/knowledge space/node; its URL is returned.
 */
public class UploadUtil {

	private UploadUtil() {
	}

	/**
	 * Stores the media under application/collaboration/knowledge space/node and returns its URL in the form
	 * a media service answers, without the collaboration segment (".../application/knowledge space/node/file"),
	 * which callers put back in front of the knowledge space. data describes the media: "category" and
	 * "nodeId" (the node it belongs to).
	 */
	public static String upload(String fileName, InputStream is, JSONObject data, String collaborationName, String knowledgeSpaceName,
			String applicationName, String userId) throws Exception {
		File root = new File(System.getProperty("gind.media.dir", "./target/media"), RegExpHelper.toRegexFriendlyName(applicationName)).getCanonicalFile();
		String path = RegExpHelper.toRegexFriendlyName(knowledgeSpaceName) + "/" + RegExpHelper.toRegexFriendlyName(data.optString("nodeId", "shareNode"))
				+ "/" + new File(fileName).getName();
		File file = new File(new File(root, RegExpHelper.toRegexFriendlyName(collaborationName)), path);
		file.getParentFile().mkdirs();
		Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return root.toURI().toString() + path;
	}
}
