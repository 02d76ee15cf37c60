package fr.belmerix.gind.commons.utils.xml;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

import fr.belmerix.gind.commons.utils.date.UseCaseClock;

/**
 * XML dates (xsd:dateTime) from Java dates, ISO-8601 text or a use case's clock.
 */
public class XMLGregorianCalendarHelper {

	private static final XMLGregorianCalendarHelper INSTANCE = new XMLGregorianCalendarHelper();

	private XMLGregorianCalendarHelper() {
	}

	public static XMLGregorianCalendarHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Now, by the server's clock.
	 */
	public XMLGregorianCalendar getNewCalendar() {
		return getNewCalendar(new Date());
	}

	public XMLGregorianCalendar getNewCalendar(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(calendar);
	}

	/**
	 * Parses an xsd:dateTime (ISO-8601) text such as "2024-05-01T10:15:30Z".
	 */
	public XMLGregorianCalendar getNewCalendar(String lexicalDate) {
		return DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(lexicalDate.trim());
	}

	/**
	 * Now, by the clock of the use case (collaboration and knowledge space), which may be shifted or
	 * paused.
	 */
	public XMLGregorianCalendar getNewCalendar(String collaborationName, String knowledgeSpaceName) {
		return getNewCalendar(UseCaseClock.date(collaborationName, knowledgeSpaceName));
	}
}
