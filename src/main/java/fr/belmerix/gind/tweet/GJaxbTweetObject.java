/*
 * The fields of a tweet bound by JAXB with field access; GJaxbTweet extends it to make it the root
 * element tweet. Most multi-word fields map to snake_case elements through @XmlElement, while
 * jsonMessage keeps its field name. Scalars are wrappers, so each isSet method tells an absent
 * value from false or 0. Nested objects (author, coordinates, place, entities, extended entities,
 * matching rules) are set whole, and a null one leaves its element out.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output and must name every mapped field; a field added
 * without being listed here makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TweetObject", propOrder = { "createdAt", "idStr", "text", "lang", "truncated", "favoriteCount", "retweetCount", "author", "coordinates", "place", "entities", "extendedEntities", "matchingRules", "jsonMessage" })
public class GJaxbTweetObject extends AbstractJaxbObject {

  // Kept as the raw string from the element created_at; no date is parsed here.
  @XmlElement(name = "created_at")
  protected String createdAt;
  @XmlElement(name = "id_str")
  protected String idStr;
  protected String text;
  protected String lang;
  // Boolean, not boolean, so an absent element stays null.
  protected Boolean truncated;
  @XmlElement(name = "favorite_count")
  protected Integer favoriteCount;
  @XmlElement(name = "retweet_count")
  protected Integer retweetCount;
  // Written as the element author; no @XmlElement renames it.
  protected GJaxbUser author;
  // Reuses GJaxbCoordinates, so this point's isSet methods return true even when 0.0 was never
  // set.
  protected GJaxbCoordinates coordinates;
  protected GJaxbPlace place;
  protected GJaxbEntities entities;
  @XmlElement(name = "extended_entities")
  protected GJaxbExtendedEntities extendedEntities;
  @XmlElement(name = "matching_rules")
  protected GJaxbMatchingRules matchingRules;
  // Written as the element jsonMessage, the only multi-word field here without a snake_case name.
  protected String jsonMessage;

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String value) {
    this.createdAt = value;
  }

  public boolean isSetCreatedAt() {
    return (this.createdAt != null);
  }

  public String getIdStr() {
    return idStr;
  }

  public void setIdStr(String value) {
    this.idStr = value;
  }

  public boolean isSetIdStr() {
    return (this.idStr != null);
  }

  public String getText() {
    return text;
  }

  public void setText(String value) {
    this.text = value;
  }

  public boolean isSetText() {
    return (this.text != null);
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String value) {
    this.lang = value;
  }

  public boolean isSetLang() {
    return (this.lang != null);
  }

  // Returns the wrapper and may return null; using it directly in a condition throws
  // NullPointerException.
  public Boolean isTruncated() {
    return truncated;
  }

  public void setTruncated(Boolean value) {
    this.truncated = value;
  }

  public boolean isSetTruncated() {
    return (this.truncated != null);
  }

  public Integer getFavoriteCount() {
    return favoriteCount;
  }

  public void setFavoriteCount(Integer value) {
    this.favoriteCount = value;
  }

  public boolean isSetFavoriteCount() {
    return (this.favoriteCount != null);
  }

  public Integer getRetweetCount() {
    return retweetCount;
  }

  public void setRetweetCount(Integer value) {
    this.retweetCount = value;
  }

  public boolean isSetRetweetCount() {
    return (this.retweetCount != null);
  }

  public GJaxbUser getAuthor() {
    return author;
  }

  public void setAuthor(GJaxbUser value) {
    this.author = value;
  }

  public boolean isSetAuthor() {
    return (this.author != null);
  }

  public GJaxbCoordinates getCoordinates() {
    return coordinates;
  }

  public void setCoordinates(GJaxbCoordinates value) {
    this.coordinates = value;
  }

  public boolean isSetCoordinates() {
    return (this.coordinates != null);
  }

  public GJaxbPlace getPlace() {
    return place;
  }

  public void setPlace(GJaxbPlace value) {
    this.place = value;
  }

  public boolean isSetPlace() {
    return (this.place != null);
  }

  public GJaxbEntities getEntities() {
    return entities;
  }

  public void setEntities(GJaxbEntities value) {
    this.entities = value;
  }

  public boolean isSetEntities() {
    return (this.entities != null);
  }

  public GJaxbExtendedEntities getExtendedEntities() {
    return extendedEntities;
  }

  public void setExtendedEntities(GJaxbExtendedEntities value) {
    this.extendedEntities = value;
  }

  public boolean isSetExtendedEntities() {
    return (this.extendedEntities != null);
  }

  public GJaxbMatchingRules getMatchingRules() {
    return matchingRules;
  }

  public void setMatchingRules(GJaxbMatchingRules value) {
    this.matchingRules = value;
  }

  public boolean isSetMatchingRules() {
    return (this.matchingRules != null);
  }

  public String getJsonMessage() {
    return jsonMessage;
  }

  public void setJsonMessage(String value) {
    this.jsonMessage = value;
  }

  public boolean isSetJsonMessage() {
    return (this.jsonMessage != null);
  }

}
