package fr.belmerix.gind.users;

import fr.belmerix.gind.users.model.GJaxbUser;

import java.security.Principal;

/**
 * The user a request of an application comes from, as its resources take it (@Auth DWUser).
 */
public class DWUser implements Principal {

	private GJaxbUser user = null;

	public DWUser(GJaxbUser user) {
		this.user = user;
	}

	public GJaxbUser getUser() {
		return user;
	}

	public String getId() {
		return user.getId();
	}

	public String getEmail() {
		return user.getEmail();
	}

	public String getPassword() {
		return user.getPassword();
	}

	@Override
	public String getName() {
		return user.getEmail();
	}
}
