/*
 * Updates a local checkout tree by running git pull in several subfolders of the current
 * directory, whose path must end with 'gind'. main resolves that root and checks it. execute then
 * collects the login and password and pulls four fixed ci repositories. It then reads
 * thesis/pom.xml and projects/pom.xml and pulls one repository per listed module into
 * thesis/<module> or projects/<module>. The password is embedded in each pull URL, while the
 * printed URLs show it as ???. Pulls run one after another, and an exception from reading a pom or
 * starting git stops the remaining ones.
 */
package fr.belmerix.gind.infra.sdk;

import fr.belmerix.gind.infra.commons.Util;

import java.io.Console;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;

public class Pull {
    private static Logger LOG = Logger.getLogger(Pull.class.getName());

    // where to copy maven resources
    protected static String templateRepository = "/archetype-resources/clone/template";
    /**
     * main sets this to the canonical current directory; every pull folder and both container poms
     * are resolved against it.
     */
    protected static String projectRepository = ".";


    public static void main(String[] args) throws Exception {
	// search location of maven resources in ENV VARIABLE named: GIND_SDK_HOME
	String sdkHome = System.getenv("GIND_SDK_HOME");
	if (sdkHome == null) {
	    throw new Exception("The property GIND_SDK_HOME is not set");
	}
	templateRepository = sdkHome + templateRepository;
	projectRepository = new File(".").getCanonicalFile().toString();
	System.out.println("projectRepository = " + projectRepository);
	// Only the ending is checked, so any folder whose path ends in those four letters passes.
	if (!projectRepository.endsWith("gind")) {
	    throw new Exception("You must execute pull at the root of the 'gind' repository");
	}

	// convert inputs
	List<String> commands = Arrays.asList(args);
	execute(commands);
    }

    protected static void execute(List<String> commands) throws Exception {
	// With no arguments, or with a help argument, the usage is printed and the process exits with
	// status 0 before any pull.
	if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
	    String usage = printUsage();
	    System.out.println(usage);
	    System.exit(0);
	}

	String login = Util.findArg(commands, "login");
	System.out.println("\n\n");
	if (login == null) {
	    throw new Exception("Invalid instruction: login is undefined.\n Commands = " + commands + "\n" + printUsage());
	}
	String password = Util.findArg(commands, "pwd");
	System.out.println("\n\n");
	// Without a pwd argument, the password is read from the console without echo; if there is no
	// console, the program prints a hint and exits with status 0. URLEncoder then turns a space
	// into '+', which is rewritten to %20, while a literal '+' is already encoded as %2B; for
	// example, 'a b+' becomes a%20b%2B.
	if(password == null){
	    Console console = System.console();
	    if (console == null) {
		System.out.println("Couldn't get Console instance. Set Your password in input parameters using parameter 'pwd'");
		System.exit(0);
	    }
	    char passwordArray[] = console.readPassword("Enter your password: ");
	    password = new String(passwordArray);
	}
	// The password is percent-encoded because it is placed in the userinfo part of every pull URL.
	password = URLEncoder.encode(password, "UTF-8").replace("+", "%20");
	
	File projectDir = new File(projectRepository);

	// The fixed shared repositories are pulled first, each into its own folder under ci.
	System.out.println("Pull  bootstrap repository on : https://" + login + ":???@code.example/stash/scm/gind_ci_bootstrap/gind-ci-bootstrap.git");
	pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/gind-ci-bootstrap/gind-ci-bootstrap.git", "ci/gind-ci-bootstrap");
	System.out.println("Pull commons repository on: https://" + login + ":???@code.example/stash/scm/gind-ci-dev-commons/gind-ci-dev-commons.git");
	pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/gind-ci-dev-commons/gind-ci-dev-commons.git", "ci/gind-ci-dev-commons");
	System.out.println("Pull io repository on: https://" + login + ":???@code.example/stash/scm/gind-ci-dev-io/gind-ci-dev-io.git");
	pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/gind-ci-dev-io/gind-ci-dev-io.git", "ci/gind-ci-dev-io");
	System.out.println("Pull orkid repository on: https://" + login + ":???@code.example/stash/scm/gind-ci-dev-orkid/gind-ci-dev-orkid.git");
	pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/gind-ci-dev-orkid/gind-ci-dev-orkid.git", "ci/gind-ci-dev-orkid");

	// loop over all modules in thesis container
	Model containerThesisModel = Util.readModel(new File(projectDir, "thesis/pom.xml"));
	// Both the top-level modules and each profile's modules are pulled, so a module listed in both
	// is pulled twice. The URL repeats the module name as project and repository; for example,
	// module gind-x maps to scm/gind-x/gind-x.git, pulled into thesis/gind-x.
	for (String module : containerThesisModel.getModules()) {
	    System.out.println("Pull " + module + " repository on: https://" + login + ":???@code.example/stash/scm/" + module + "/" + module + ".git");
	    pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/" + module + "/" + module + ".git", "thesis/" + module);
	}
	for (Profile profil : containerThesisModel.getProfiles()) {
	    for (String module : profil.getModules()) {
		System.out.println("Pull " + module + " repository on: https://" + login + ":???@code.example/stash/scm/" + module + "/" + module + ".git");
		pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/" + module + "/" + module + ".git", "thesis/" + module);
	    }
	}

	// loop over all modules in projects container
	Model containerProjectsModel = Util.readModel(new File(projectDir, "projects/pom.xml"));
	// The same two passes run for projects/pom.xml, pulling into projects/<module>.
	for (String module : containerProjectsModel.getModules()) {
	    System.out.println("Pull " + module + " repository on: https://" + login + ":???@code.example/stash/scm/" + module + "/" + module + ".git");
	    pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/" + module + "/" + module + ".git", "projects/" + module);
	}
	for (Profile profil : containerProjectsModel.getProfiles()) {
	    for (String module : profil.getModules()) {
		System.out.println("Pull " + module + " repository on: https://" + login + ":???@code.example/stash/scm/" + module + "/" + module + ".git");
		pullRepo("https://" + login + ":" + password + "@code.example/stash/scm/" + module + "/" + module + ".git", "projects/" + module);
	    }
	}
    }

    /**
     * This starts git pull with the URL in the given folder under the root; a missing folder makes
     * start throw an IOException. Standard output is copied until it ends, then standard error.
     * The exit status is not read, so a failed pull shows only in the printed output, and the
     * caller's loop goes on.
     */
    private static void pullRepo(String repo, String localDir) throws IOException {
	ProcessBuilder builder = new ProcessBuilder("git", "pull", repo);
	File directory = new File(projectRepository, localDir);
	System.out.println("Execute pull in directory: " + directory);
	builder.directory(directory);
	Process p = builder.start();
	IOUtils.copy(p.getInputStream(), System.out);
	IOUtils.copy(p.getErrorStream(), System.err);
    }

    private static String printUsage() {
	String usage = "Options:\r\n" + "	-login		login of user (required)\r\n" + "	-help		print help\r\n" + "	\r\n" + "Example:\r\n"
		+ "	gind-pull -login=myLogin -pwd=myPwd";
	return usage;
    }
}
