/*
 * JAXB-bound model of an "application" XML root element that describes an application's title,
 * images, menus, properties and extra content. Each field maps to a child element, and the
 * annotations set the element order and names. Plain accessors read and write the fields. isSet
 * methods report presence: a null check for objects, and non-empty for the two lists. Both lists
 * are created on first get and returned directly, so callers fill them by adding to the returned
 * list. The nested Carousel and Extensions types are also JAXB objects.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB reads and writes the fields directly rather than going through the
 * accessors. propOrder fixes the element order on output, and every name in it must match a field,
 * so renaming a field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title", "buildDate", "favicon", "logo", "applicationColor", "applicationDomain",
		"description", "documentationUrl", "mailingList", "property", "headerMenuBar", "leftpanelMenuBar",
		"showFooter", "faviconIco", "menuBar", "carousel", "extensions" })
@XmlRootElement(name = "application")
public class GJaxbApplication extends AbstractJaxbObject {

	// The four elements marked required here are declared mandatory in the mapping, yet their
	// isSet checks below still treat null as a possible state.
	@XmlElement(required = true)
	protected String title;
	@XmlElement(required = true)
	protected String buildDate;
	@XmlElement(required = true)
	protected String favicon;
	@XmlElement(required = true)
	protected String logo;

	protected String applicationColor;
	protected String applicationDomain;
	protected String description;
	protected String documentationUrl;
	protected String mailingList;
	// Without an annotation this list maps to repeated "property" elements, one per entry, with no
	// wrapper element.
	protected List<GJaxbProperty> property;

	// The XML element name differs from the field name, so documents must use header_menuBar; the
	// same holds for leftpanel_menuBar below.
	@XmlElement(name = "header_menuBar", required = true)
	protected GJaxbHeaderMenuBar headerMenuBar;

	@XmlElement(name = "leftpanel_menuBar", required = true)
	protected GJaxbLeftpanelMenuBar leftpanelMenuBar;

	// The defaultValue belongs to the XML mapping only; a newly constructed object still holds the
	// Java default false until it is set or unmarshalled.
	@XmlElement(defaultValue = "true")
	protected boolean showFooter;
	protected String faviconIco;
	protected GJaxbMenuBar menuBar;
	protected GJaxbApplication.Carousel carousel;
	protected GJaxbApplication.Extensions extensions;

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public boolean isSetTitle() {
		return (this.title != null);
	}

	public String getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(String value) {
		this.buildDate = value;
	}

	public boolean isSetBuildDate() {
		return (this.buildDate != null);
	}

	public String getFavicon() {
		return favicon;
	}

	public void setFavicon(String value) {
		this.favicon = value;
	}

	public boolean isSetFavicon() {
		return (this.favicon != null);
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String value) {
		this.logo = value;
	}

	public boolean isSetLogo() {
		return (this.logo != null);
	}

	public String getApplicationColor() {
		return applicationColor;
	}

	public void setApplicationColor(String value) {
		this.applicationColor = value;
	}

	public boolean isSetApplicationColor() {
		return (this.applicationColor != null);
	}

	public String getApplicationDomain() {
		return applicationDomain;
	}

	public void setApplicationDomain(String value) {
		this.applicationDomain = value;
	}

	public boolean isSetApplicationDomain() {
		return (this.applicationDomain != null);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description != null);
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String value) {
		this.documentationUrl = value;
	}

	public boolean isSetDocumentationUrl() {
		return (this.documentationUrl != null);
	}

	public String getMailingList() {
		return mailingList;
	}

	public void setMailingList(String value) {
		this.mailingList = value;
	}

	public boolean isSetMailingList() {
		return (this.mailingList != null);
	}

	// There is no setter, so this is the only way to fill the list. For example,
	// getProperty().add(p) on a fresh object first creates an empty list, which then holds one
	// entry.
	public List<GJaxbProperty> getProperty() {
		if (property == null) {
			property = new ArrayList<GJaxbProperty>();
		}
		return this.property;
	}

	// An empty list counts as unset, so calling getProperty() alone on a fresh object still leaves
	// this false.
	public boolean isSetProperty() {
		return ((this.property != null) && (!this.property.isEmpty()));
	}

	// Dropping the list detaches any reference a caller got earlier; the next getProperty()
	// creates a new, empty list.
	public void unsetProperty() {
		this.property = null;
	}

	public GJaxbHeaderMenuBar getHeaderMenuBar() {
		return headerMenuBar;
	}

	public void setHeaderMenuBar(GJaxbHeaderMenuBar value) {
		this.headerMenuBar = value;
	}

	public boolean isSetHeaderMenuBar() {
		return (this.headerMenuBar != null);
	}

	public GJaxbLeftpanelMenuBar getLeftpanelMenuBar() {
		return leftpanelMenuBar;
	}

	public void setLeftpanelMenuBar(GJaxbLeftpanelMenuBar value) {
		this.leftpanelMenuBar = value;
	}

	public boolean isSetLeftpanelMenuBar() {
		return (this.leftpanelMenuBar != null);
	}

	public boolean isShowFooter() {
		return showFooter;
	}

	public void setShowFooter(boolean value) {
		this.showFooter = value;
	}

	// This always returns true because a primitive boolean can never be absent, unlike the
	// nullable fields.
	public boolean isSetShowFooter() {
		return true;
	}

	public String getFaviconIco() {
		return faviconIco;
	}

	public void setFaviconIco(String value) {
		this.faviconIco = value;
	}

	public boolean isSetFaviconIco() {
		return (this.faviconIco != null);
	}

	public GJaxbMenuBar getMenuBar() {
		return menuBar;
	}

	public void setMenuBar(GJaxbMenuBar value) {
		this.menuBar = value;
	}

	public boolean isSetMenuBar() {
		return (this.menuBar != null);
	}

	public GJaxbApplication.Carousel getCarousel() {
		return carousel;
	}

	public void setCarousel(GJaxbApplication.Carousel value) {
		this.carousel = value;
	}

	public boolean isSetCarousel() {
		return (this.carousel != null);
	}

	public GJaxbApplication.Extensions getExtensions() {
		return extensions;
	}

	public void setExtensions(GJaxbApplication.Extensions value) {
		this.extensions = value;
	}

	public boolean isSetExtensions() {
		return (this.extensions != null);
	}

	/**
	 * How a suite shows the application: the page it opens, with a description and an image.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "shortMainPageUrl", "description", "image" })
	public static class Carousel extends AbstractJaxbObject {

		// None of the carousel's three elements is marked required, so each may be null after
		// unmarshalling.
		protected String shortMainPageUrl;
		protected String description;
		protected String image;

		public String getShortMainPageUrl() {
			return shortMainPageUrl;
		}

		public void setShortMainPageUrl(String value) {
			this.shortMainPageUrl = value;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String value) {
			this.description = value;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String value) {
			this.image = value;
		}
	}

	// Holds arbitrary child elements under the application's extensions element, without a fixed
	// schema for them.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "any" })
	public static class Extensions extends AbstractJaxbObject {

		// With lax set, an element whose name matches a known JAXB root class is unmarshalled into
		// that class, and any other element is kept as a DOM Element, so entries can be of mixed
		// types.
		@XmlAnyElement(lax = true)
		protected List<Object> any;

		public List<Object> getAny() {
			if (any == null) {
				any = new ArrayList<Object>();
			}
			return this.any;
		}

		// As with property, an empty list reports false here, so a bare getAny() call does not
		// mark the extensions as set.
		public boolean isSetAny() {
			return ((this.any != null) && (!this.any.isEmpty()));
		}

		public void unsetAny() {
			this.any = null;
		}

	}

}
