package fr.belmerix.gind.users;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.AuthenticationException;
import io.dropwizard.auth.Authenticator;
import io.dropwizard.auth.basic.BasicCredentials;

import java.util.Optional;

/**
 * Signs in the users of an application: the request's basic credentials are a user's email and
 * password, whose MD5 hash is the one the user is stored with.
 */
public class UsersAuthenticator implements Authenticator<BasicCredentials, DWUser> {

	private UsersManagerClient usersClient = null;

	public UsersAuthenticator(UsersManagerClient usersClient) {
		this.usersClient = usersClient;
	}

	@Override
	public Optional<DWUser> authenticate(BasicCredentials credentials) throws AuthenticationException {
		try {
			GJaxbUser user = usersClient.getUserByEmail(credentials.getUsername());
			if (user != null && MD5.cryptWithMD5(credentials.getPassword()).equals(user.getPassword())) {
				return Optional.of(new DWUser(user));
			}
			return Optional.empty();
		} catch (Exception e) {
			throw new AuthenticationException(e);
		}
	}
}
