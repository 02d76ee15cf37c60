package fr.belmerix.gind.generic.application.users;

import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import java.security.Principal;

/**
 * The user a request of an R-IO application comes from (@Auth DWUser): a User node of the
 * governance's system (gov_collaborations), whose properties give its login, email, password (MD5),
 * role ("administrator") and the collaboration and knowledge space it works in now.
 */
public class DWUser implements Principal {

	private GJaxbNode user = null;
	private SystemGov systemClient = null;

	public DWUser(GJaxbNode user) {
		this(user, null);
	}

	public DWUser(GJaxbNode user, SystemGov systemClient) {
		this.user = user;
		this.systemClient = systemClient;
	}

	public GJaxbNode getUser() {
		return user;
	}

	/**
	 * The governance's system service the user was found with (null when built from a node alone).
	 */
	public SystemGov getSystemClient() {
		return systemClient;
	}

	private String property(String name) {
		GJaxbProperty prop = GenericModelHelper.findProperty(name, user.getProperty());
		return prop == null ? null : prop.getValue();
	}

	/**
	 * The login, else the email.
	 */
	@Override
	public String getName() {
		return property("login") != null ? property("login") : property("email");
	}

	public String getEmail() {
		return property("email");
	}

	public String getPassword() {
		return property("password");
	}

	public boolean isAdmin() {
		return "administrator".equals(property("role"));
	}

	public String getCurrentCollaborationName() {
		return property("currentCollaborationName");
	}

	public String getCurrentKnowledgeSpaceName() {
		return property("currentKnowledgeSpaceName");
	}
}
