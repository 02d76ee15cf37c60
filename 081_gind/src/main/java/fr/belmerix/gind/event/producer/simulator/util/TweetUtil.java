package fr.belmerix.gind.event.producer.simulator.util;

import fr.belmerix.gind.tweet.GJaxbCoordinates;
import fr.belmerix.gind.tweet.GJaxbTweetObject;
import fr.belmerix.gind.tweet.GJaxbUser;

import java.util.Random;

public class TweetUtil {

	/**
	 * This method returns a fake tweet with the given text, a fixed author and
	 * random coordinates around a fixed point.
	 */
	public static GJaxbTweetObject createFakeTweetFromText(String tweetText) {
		GJaxbTweetObject tweet = new GJaxbTweetObject();
		tweet.setText(tweetText);

		GJaxbUser author = new GJaxbUser();
		author.setName("Demo");
		author.setScreenName("Mister Demo");
		tweet.setAuthor(author);

		GJaxbCoordinates coordinates = new GJaxbCoordinates();
		float lat = 43.9333f;
		float log = 2.15f;
		float minLat = lat - 0.2f;
		float maxLat = lat + 0.2f;
		float minLog = log - 0.2f;
		float maxLog = log + 0.2f;

		// nextFloat is in [0, 1), so latitude falls in [43.7333, 44.1333) and longitude in [1.95,
		// 2.35), each within 0.2 of the fixed point.
		coordinates.setLatitude(minLat + new Random().nextFloat() * (maxLat - minLat));
		coordinates.setLongitude(minLog + new Random().nextFloat() * (maxLog - minLog));

		tweet.setCoordinates(coordinates);
		return tweet;
	}
}
