package fr.belmerix.gind.generic.application.users;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByLoginAndPassword;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import io.dropwizard.auth.AuthenticationException;
import io.dropwizard.auth.Authenticator;
import io.dropwizard.auth.basic.BasicCredentials;

import java.util.Optional;

/**
 * Signs in the users of an R-IO application: the request's basic credentials are the login and
 * password of a User node of the governance's system, which keeps the MD5 hash of the password.
 */
public class DWUserAuthenticator implements Authenticator<BasicCredentials, DWUser> {

	private SystemGov systemClient = null;

	public DWUserAuthenticator(SystemGov systemClient) {
		this.systemClient = systemClient;
	}

	@Override
	public Optional<DWUser> authenticate(BasicCredentials credentials) throws AuthenticationException {
		try {
			GJaxbFindUserByLoginAndPassword request = new GJaxbFindUserByLoginAndPassword();
			request.setLogin(credentials.getUsername());
			request.setPassword(MD5.cryptWithMD5(credentials.getPassword()));
			GJaxbNode user = systemClient.findUserByLoginAndPassword(request).getNode();
			if (user != null) {
				return Optional.of(new DWUser(user, systemClient));
			}
			return Optional.empty();
		} catch (Exception e) {
			throw new AuthenticationException(e);
		}
	}
}
