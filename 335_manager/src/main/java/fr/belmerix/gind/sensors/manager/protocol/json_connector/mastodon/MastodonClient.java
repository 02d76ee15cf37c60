package fr.belmerix.gind.sensors.manager.protocol.json_connector.mastodon;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the public hashtag timelines of one instance of the Mastodon network, in its public
 * API:
 *
 *   GET https://<instance>/api/v1/timelines/tag/<hashtag>?limit=N
 *
 * Several hashtags: the first one is in the path, the others in the parameter "any[]".
 */
public class MastodonClient {

	/** A message, exactly as Mastodon sends it. */
	public record Post(
			String id,
			Instant date,
			String text,
			String language,
			String authorId,
			String authorName,
			String url,
			List<String> pictures) {
	}

	/** One client for this reader, with a connect timeout. */
	private final HttpClient http = HttpClient.newBuilder()
			.followRedirects(HttpClient.Redirect.NORMAL)
			.connectTimeout(Duration.ofSeconds(15))
			.build();

	/**
	 * The public messages of these hashtags, received AFTER "since" (their id, null if we have
	 * not received any yet), the most recent ones.
	 *
	 * @throws IOException          any network problem or a rejection of the instance
	 * @throws InterruptedException if the thread is stopped
	 */
	public List<Post> lastPosts(String instance, List<String> hashtags, String since, int limit)
			throws IOException, InterruptedException {
		var uri = timelineUri(instance, hashtags, since, limit);
		var request = HttpRequest.newBuilder(uri)
				.timeout(Duration.ofSeconds(30))
				.header("Accept", "application/json")
				.GET()
				.build();
		var response = http.send(request, HttpResponse.BodyHandlers.ofString());
		if (response.statusCode() != 200) {
			throw new IOException("Mastodon answered " + response.statusCode() + " for " + uri);
		}
		// Parsing errors are unchecked exceptions, not IOException. The connector's catch of
		// Exception also covers them.
		return parse(response.body());
	}

	/** The address of the API is built from the instance and the hashtags. */
	public static URI timelineUri(String instance, List<String> hashtags, String since, int limit) {
		if (hashtags == null || hashtags.isEmpty()) {
			throw new IllegalArgumentException("no hashtag");
		}
		var uri = new StringBuilder(baseUrl(instance))
				.append("/api/v1/timelines/tag/").append(encode(hashtags.get(0)))
				.append("?limit=").append(limit);
		// all the others, in "any[]".
		for (var other : hashtags.subList(1, hashtags.size())) {
			// Each additional hashtag gets its own "any[]" parameter, written percent-encoded. For
			// example, ["a", "b", "c"] gives "?limit=N&any%5B%5D=b&any%5B%5D=c".
			uri.append("&any%5B%5D=").append(encode(other));
		}
		if (since != null) {
			uri.append("&since_id=").append(encode(since));
		}
		return URI.create(uri.toString());
	}

	/**
	 * Address of the instance, from what the user wrote ("mastodon.social",
	 * "https://mastodon.social/"...). Only a host, with an optional port: a path is dropped and
	 * any other character is rejected.
	 */
	public static String baseUrl(String instance) {
		if (instance == null || instance.isBlank()) {
			throw new IllegalArgumentException("no instance");
		}
		var domain = instance.trim().replaceFirst("^(?i)https?://", "").replaceFirst("^@", "");
		var slash = domain.indexOf('/');
		if (slash >= 0) {
			domain = domain.substring(0, slash);
		}
		// Only letters, digits, dots, hyphens and an optional numeric port pass. A user part, a
		// query or a space is rejected rather than copied into the URL.
		if (domain.isBlank() || !domain.matches("[A-Za-z0-9.-]+(:[0-9]+)?")) {
			throw new IllegalArgumentException("wrong instance \"" + instance + "\"");
		}
		return "https://" + domain;
	}

	/** From what the user wrote, also in a list: commas, semicolons or spaces. */
	public static List<String> hashtags(String value) {
		var res = new ArrayList<String>();
		if (value == null) {
			return res;
		}
		// A leading separator yields an empty piece, which is skipped. Duplicates are compared
		// case-sensitively, so "#java, Java;java ##kotlin" gives [java, Java, kotlin].
		for (var tag : value.split("[,;\\s]+")) {
			var cleaned = tag.trim().replaceFirst("^#+", "");
			if (!cleaned.isEmpty() && !res.contains(cleaned)) {
				res.add(cleaned);
			}
		}
		return res;
	}

	/** The public messages, their text for humans and their pictures. */
	public static List<Post> parse(String json) {
		// an answer which is not a list of messages is malformed (an HTML page, for example), it
		// must not quietly answer "no message".
		if (json == null || !json.trim().startsWith("[")) {
			throw new IllegalArgumentException(
					"Mastodon answer is not a list of posts: the format of the service has changed");
		}
		var statuses = new JSONArray(json);
		var posts = new ArrayList<Post>();
		for (var i = 0; i < statuses.length(); i++) {
			JSONObject status = statuses.getJSONObject(i);
			// a boost carries the content of the message it repeats: that is the one to send.
			var s = status.optJSONObject("reblog") != null ? status.getJSONObject("reblog") : status;
			var text = text(s.optString("content", ""));
			// a summary set apart (content warning) is read before the text.
			var spoiler = s.optString("spoiler_text", "");
			if (!spoiler.isBlank()) {
				text = spoiler + "\n" + text;
			}
			var pictures = new ArrayList<String>();
			var media = s.optJSONArray("media_attachments");
			if (media != null) {
				for (var m = 0; m < media.length(); m++) {
					var attachment = media.getJSONObject(m);
					if ("image".equals(attachment.optString("type")) && !attachment.isNull("url")) {
						pictures.add(attachment.getString("url"));
					}
				}
			}
			if (text.isBlank() && pictures.isEmpty()) {
				// no text and no picture: nothing to send to humans.
				continue;
			}
			var account = s.optJSONObject("account");
			// the "acct" of the account identifies the author.
			var authorId = account == null ? null : account.optString("acct", null);
			var authorName = account == null ? null : account.optString("display_name", "");
			if (authorName == null || authorName.isBlank()) {
				authorName = authorId;
			}
			posts.add(new Post(
					status.getString("id"),
					Instant.parse(s.getString("created_at")),
					text,
					s.isNull("language") ? null : s.optString("language", null),
					authorId,
					authorName,
					s.isNull("url") ? null : s.optString("url", null),
					pictures));
		}
		// the identifiers of Mastodon follow the creation: the oldest first.
		posts.sort(Comparator.comparing(post -> idOf(post.id())));
		return posts;
	}

	/** The identifiers are read as a number; one which is not a number counts as zero. */
	public static BigInteger idOf(String id) {
		try {
			return new BigInteger(id);
		} catch (NumberFormatException e) {
			// A non-numeric id therefore sorts before every numeric one.
			return BigInteger.ZERO;
		}
	}

	private static final Pattern NUMERIC_ENTITY =
			Pattern.compile("&#(x?)([0-9a-fA-F]+);");

	/** What Mastodon writes in its HTML, as humans would read it. */
	public static String text(String html) {
		if (html == null) {
			return "";
		}
		// Line breaks and paragraph boundaries are turned into newlines before every other tag is
		// stripped. For example, "<p>a</p><p>b<br>c</p>" gives "a\n\nb\nc".
		var text = html
				.replaceAll("(?i)<br\\s*/?>", "\n")
				.replaceAll("(?i)</p>\\s*<p[^>]*>", "\n\n")
				.replaceAll("<[^>]+>", "");
		text = text
				.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&quot;", "\"")
				.replace("&apos;", "'")
				.replace("&nbsp;", " ");
		// the numeric entities (accents, emojis...), in a single pass.
		var m = NUMERIC_ENTITY.matcher(text);
		var sb = new StringBuilder();
		while (m.find()) {
			// Group 1 is "x" for hexadecimal. For example, "&#233;" and "&#xE9;" both give "é".
			var code = Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16);
			// The decoded character is quoted because a "$" or "\" would otherwise be read as a
			// group reference. "&#36;" must give "$".
			m.appendReplacement(sb, Matcher.quoteReplacement(
					new String(Character.toChars(code))));
		}
		m.appendTail(sb);
		// "&amp;" last: it may mean one of the other.
		return sb.toString().replace("&amp;", "&").trim();
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
