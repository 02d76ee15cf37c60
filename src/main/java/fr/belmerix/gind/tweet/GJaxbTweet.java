package fr.belmerix.gind.tweet;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A tweet as the root element tweet: a TweetObject.
 */
@XmlType(name = "")
@XmlRootElement(name = "tweet")
public class GJaxbTweet extends GJaxbTweetObject {

}
