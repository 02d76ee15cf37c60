/*
 * Releases a Maven project or a tree of Maven modules under one release version. execute reads the
 * arguments and the pom.xml in projectRepository. release then walks into each module listed
 * directly or in a profile by moving projectRepository there for the duration of the call. For
 * each leaf project, releaseProject collects its poms through tree and adds its own pom and the
 * bootstrap enforcer-rules pom. It rewrites their SNAPSHOT versions and distribution repository in
 * memory, then sorts them into dependenciesMap buckets keyed by ReferenceTag and POM/JAR type. The
 * buckets are processed in a fixed order, pom lists before jar lists: each entry is written as
 * pom-<version>.xml next to its pom.xml and built by a child mvn process, and a release-done
 * marker file stops any pom from being built twice.
 */
package fr.belmerix.gind.infra.release;

import fr.belmerix.gind.infra.release.util.Dependency;
import fr.belmerix.gind.infra.release.util.DependencyComparator;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.infra.release.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.maven.model.DeploymentRepository;
import org.apache.maven.model.DistributionManagement;
import org.apache.maven.model.Model;
import org.apache.maven.model.Plugin;
import org.apache.maven.model.Profile;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.util.xml.Xpp3Dom;

/**
 * Holds mutable per-run state (current directory, version, buckets), so one instance drives one
 * release at a time and its methods expect to be called through execute.
 */
public class Release {


	/**
	 * Each constant carries a directory name. findReferenceTag looks for it as a "/<name>/"
	 * segment in a pom path to choose the bucket, and releaseProject walks the buckets in its own
	 * fixed order rather than in declaration order.
	 */
	public static enum ReferenceTag 
	{
		BOOTSTRAP("gind-ci-bootstrap"), 
		COMMONS("gind-ci-dev-commons"), 
		IO("gind-ci-dev-io"),
		ORKID("gind-ci-dev-orkid"), 
		THESIS("thesis"), 
		INFRA("gind-infra"),
		PROJECTS("projects");

		private String val;
		
		private ReferenceTag(String val)
		{
			this.val = val;
		}

		/**
		 * Returns the directory name rather than the constant name, which is what the path
		 * matching in findReferenceTag concatenates.
		 */
		@Override
		public String toString()
		{
			return this.val;
		}
	}

	private static Logger LOG = Logger.getLogger(Release.class.getName());

	/**
	 * Directory holding the pom.xml being released. execute makes it canonical with forward
	 * slashes, and releaseContainer swaps it to each module in turn and puts it back afterwards.
	 */
	protected String projectRepository = ".";
	/**
	 * Stays null when a single project is released directly. releaseContainer sets it to the path
	 * prefix ending at the first "/gind/" segment, and the deployment URL prefers it over
	 * projectRepository when set.
	 */
	protected String gindRepository = null;
	/**
	 * Replaces every SNAPSHOT version rewritten by changeVersion and names the generated
	 * pom-<version>.xml files; execute refuses to run without it.
	 */
	protected String version = null;
	/**
	 * Skips tests unless -testSkip=false is given or verifyIfTestIsRequired flagged the pom.
	 */
	protected boolean testSkip = true;
	protected boolean javadoc = true;
	/**
	 * Rebuilt by sortAllDependencies for each leaf project: tag to packaging type to
	 * dependency-ordered list, read by releaseProject.
	 */
	private Map<ReferenceTag, Map<Dependency.Type, List<Dependency>>> dependenciesMap = new HashMap<ReferenceTag, Map<Dependency.Type, List<Dependency>>>();
	private Tree tree = new Tree();

	private List<String> propertyTagContainingSnapshotVersion = new ArrayList<String>();
	
	/**
	 * Refuses to start unless GIND_RELEASE_HOME is set, then releases from the current working
	 * directory with the raw command-line arguments.
	 */
	public static void main(String[] args) throws Exception
	{
		String sdkHome = System.getenv("GIND_RELEASE_HOME");
		if (sdkHome == null)
		{
			throw new Exception("The property GIND_RELEASE_HOME is not set");
		}

		Release release = new Release();
		release.setProjectRepository(new File(".").getCanonicalFile().toString());
		release.execute(Arrays.asList(args));
	}

	public String getProjectRepository() 
	{
		return projectRepository;
	}

	public void setProjectRepository(String projectRepository) 
	{
		this.projectRepository = projectRepository;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private static String printUsage() 
	{
		String usage = "Options:\r\n"+
		"\t-version=${value}\tversion of the release => value is the number of the version (example: v2014-01-14)\r\n"+
		"\t-javadoc=${value}\tgenerate javadocs => value is true or false (by default is true)\r\n"+
		"\t-testSkip=${value}\tskip tests => value is true or false (by default is true)\r\n"+
		"\t-help\t\tprint help\r\n\t"+
		"\r\nExample:\r\n" +
		"\tgind-release -version=X.Y";
		return usage;
	}

	/**
	 * Every failure, including the missing-version check below, is rethrown as a
	 * MojoExecutionException that keeps the original message.
	 */
	public void execute(List<String> commands) throws MojoExecutionException 
	{
		try 
		{	
			// Backslashes become forward slashes so the later string matching on "/" segments (the
			// "/gind/" prefix, the reference tags) works on Windows paths too.
			projectRepository = new File(projectRepository).getCanonicalFile().toString().replace("\\", "/");
			tree.setProjectRepository(projectRepository);

			// help
			if (commands.isEmpty() || Util.findArg(commands, "help") != null) 
			{
				String usage = printUsage();
				System.out.println(usage);
				System.exit(0);
			}

			System.out.println("\n\n");
			System.out.println("Commands => " + commands);

			version = Util.findArg(commands, "version");

			System.out.println("\n\n");
			if (version == null) 
			{
				throw new MojoExecutionException("Version cannot be null!!!\n" + printUsage());
			}

			String javadoc = Util.findArg(commands, "javadoc");
			if (javadoc != null) 
			{
				// Boolean.valueOf gives true only for "true" in any case; any other value, such as
				// "yes", turns the option off.
				this.javadoc = Boolean.valueOf(javadoc);
			}

			String testSkip = Util.findArg(commands, "testSkip");
			if (testSkip != null) 
			{	
				this.testSkip = Boolean.valueOf(testSkip);
			}

			Model model = Util.readModel(new File(projectRepository, "pom.xml"));
			MavenProject project = new MavenProject(model);

			release(project);			

		} 
		catch (Exception e) 
		{
			throw new MojoExecutionException(e.getMessage(), e); 
		}
	}

	/**
	 * A model that lists modules, directly or in profiles, is treated as a container and each
	 * module is released recursively; only a model without modules is released itself.
	 */
	private void release(MavenProject project) throws MojoExecutionException, Exception, IOException 
	{		
		if (project != null)
		{
			List<String> modules = getAllModules(project.getModel());

			if (! modules.isEmpty()) 
			{
				// CONTAINER
				System.out.println("Release container: " + project.getArtifactId());

				for(String module : modules)
				{
					releaseContainer(module);
				}

				return;
			}
			else 
			{
				releaseProject(project);	
			}
		}
	}

	/**
	 * The previous directory is saved because the recursive release reads this.projectRepository
	 * for its pom path, deployment directory and tree, and the caller's loop needs it back for the
	 * next module.
	 */
	private void releaseContainer(String module) throws Exception 
	{
		// compute current dir
		String latestProjectRepository = this.projectRepository;
		projectRepository = new File(projectRepository, module).getCanonicalFile().toString().replace("\\", "/");
		tree.setProjectRepository(projectRepository);

		// init gind repository
		gindRepository = new File(projectRepository.substring(0, projectRepository.indexOf("/gind/") + "/gind/".length())).toString();
		System.out.println("this.gindRepository = " + this.gindRepository);
		// load current project (from current directory)
		Model model = Util.readModel(new File(projectRepository, "pom.xml"));
		MavenProject project = new MavenProject(model);

		// release
		release(project);

		// reset project repository to latest
		this.projectRepository = latestProjectRepository;
		tree.setProjectRepository(projectRepository);
	}


	/**
	 * Duplicates are kept: a module named both at top level and in a profile is released twice.
	 * The second time, installFile finds its release-done marker and skips Maven.
	 */
	private List<String> getAllModules(Model project) 
	{
		List<String> modules = new ArrayList<String>();

		// modules
		if (project.getModules() != null)
		{
			modules.addAll(project.getModules());
		}

		// modules present in profils
		if (project.getProfiles() != null)
		{
			for (Profile profil : (project.getProfiles()))
			{
				modules.addAll(profil.getModules());
			}
		}

		return modules;
	}

	/**
	 * The order of steps matters: buckets must exist before they are read, the test flags must be
	 * set while SNAPSHOT versions are still present, and the in-memory models must be rewritten
	 * before process writes them to disk.
	 */
	private void releaseProject(MavenProject effectiveProject) throws Exception 
	{
		System.out.println("Release project: " + effectiveProject.getArtifactId());

		this.tree.setProject(effectiveProject);

		this.tree.validBaseDir();

		System.out.println("start release on projet: " + effectiveProject.getArtifactId());

		List<Dependency> allDependencies = new ArrayList<Dependency>();

		// get all dependencies
		allDependencies.addAll(this.tree.getAllDependencies(effectiveProject));
		// The project's own pom joins the list so it is versioned, sorted into its bucket and
		// built like any other dependency.
		allDependencies.add(new Dependency(new File(this.projectRepository + "/pom.xml")));

		for(Dependency dep : allDependencies){
			System.out.println("dep: " + dep.getArtifactId());
		}
		// add enforcer rules
		Dependency enforcerDependency = new Dependency(new File(this.tree.getReferenceDir(ReferenceTag.BOOTSTRAP),"gind-enforcer-rules/pom.xml"));
		allDependencies.add(enforcerDependency);

		// sort all dependencies
		sortAllDependencies(allDependencies);

		// Runs before changeVersion because it looks for SNAPSHOT versions on test-jar
		// dependencies, which changeVersion replaces with the release version.
		verifyIfTestIsRequired(allDependencies);

		// change version for all selected dependencies
		for(Dependency dep : allDependencies)
		{
			// change 1.0-SNAPSHOT to "version"
			changeVersion(dep);

			// add Distribution Management
			changeDistributionManagementAndAddReleaseProperty(dep);
		}

		// ************************************************************* BOOTSTRAP
		// first of all rules, logger and test
		System.out.println("*************************** RELEASE BOOTSTRAP: logger, test, rules");
		// The map lookups in these loops never return null because sortAllDependencies creates
		// both lists for every tag.
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.JAR))
		{
			// These three bootstrap jars are built first. They appear again in the jar loop below,
			// where process rewrites their pom once more but installFile skips Maven thanks to the
			// release-done marker.
			if (dependence.getArtifactId().equals("gind-logger") || dependence.getArtifactId().equals("gind-test") || dependence.getArtifactId().equals("gind-enforcer-rules"))
				process(dependence); 
		}

		// pom
		System.out.println("*************************** List of pom of BOOTSTRAP: \n" + dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of BOOTSTRAP: \n" + dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// ************************************************************* COMMONS
		// pom
		System.out.println("*************************** List of pom of COMMONS: \n" + dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of COMMONS: \n" + dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// ************************************************************* IO
		// pom
		System.out.println("*************************** List of pom of IO: \n" + dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of IO: \n" + dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// ************************************************************* ORKID
		// pom
		System.out.println("*************************** List of pom of ORKID: \n" + dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of ORKID: \n" + dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// *********************************************************** PROJECTS
		// pom
		System.out.println("*************************** List of pom of PROJECTS: \n" + dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of PROJECTS: \n" + dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// *********************************************************** THESIS
		// pom
		System.out.println("*************************** List of pom of THESIS: \n" + dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of THESIS: \n" + dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		// ********************************************* GIND-INFRA
		// pom
		System.out.println("*************************** List of pom of INFRA: \n" + dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.POM));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.POM))
		{
			process(dependence); 
		}

		// others jar
		System.out.println("*************************** List of jar of INFRA: \n" + dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.JAR));
		for(Dependency dependence : dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.JAR))
		{
			process(dependence); 
		}

		System.out.println("Release " + version + " Sucessfull !!!!!!!!!!!!!!!!! => Congratulation");
	}

	/**
	 * Replaces any existing distribution management with a single file-based repository. With
	 * gindRepository "/home/u/gind" the URL is the file: URI of
	 * /home/u/gind/target/release/m2/repository.
	 */
	private void changeDistributionManagementAndAddReleaseProperty(Dependency dep) 
	{
		DistributionManagement dm = new DistributionManagement();
		DeploymentRepository dr = new DeploymentRepository();
		dr.setId("gind-public.release");
		dr.setName("Gind Maven 2 Releases Public Repository");
		// deploy into the gind root repository when known, otherwise into the project one
		if(gindRepository != null)
		{
			dr.setUrl(new File(gindRepository + "/target/release/m2/repository/").toURI().toString());
		}
		else
		{
			dr.setUrl(new File(this.projectRepository + "/target/release/m2/repository/").toURI().toString());
		}
		dm.setRepository(dr);

		dep.getProjectModel().setDistributionManagement(dm);

		// These three properties are set in every released pom, overwriting any values the pom
		// already had.
		dep.getProjectModel().getProperties().put("java.compiler.showWarnings", "false");
		dep.getProjectModel().getProperties().put("java.compiler.debug", "false");
		dep.getProjectModel().getProperties().put("java.compiler.optimize", "true");
	}

	/**
	 * Marks a collected pom as needing tests when another collected pom depends on it as a
	 * SNAPSHOT test-jar. Since -Dmaven.test.skip also skips compiling tests, building that pom
	 * without them would leave its test-jar without test classes.
	 */
	private void verifyIfTestIsRequired(List<Dependency> allDependencies) 
	{
		// parcours all dep 
		for(Dependency dep : allDependencies)
		{
			// test for each test-jar dependency
			for(org.apache.maven.model.Dependency d : dep.getProjectModel().getDependencies())
			{
				if(d != null && d.getVersion() != null && d.getVersion().contains("SNAPSHOT") && d.getType() != null && d.getType().equals("test-jar"))
				{
					// retrieve
					Dependency testDep = findDependency(d, allDependencies);

					if(testDep != null)
					{
						testDep.setTestIsRequired(true);
						System.out.println("Test is required for: " + testDep.getArtifactId());
					}
				}
			}
		}

	}

	/**
	 * Returns the first collected pom whose groupId, artifactId and version all equal the Maven
	 * dependency's, or null when none does or d is null.
	 */
	private Dependency findDependency(org.apache.maven.model.Dependency d, List<Dependency> allDependencies) 
	{
		if(d != null)
		{
			for(Dependency d1 : allDependencies)
			{
				if(d1.getGroupId().equals(d.getGroupId()) 
						&& d1.getArtifactId().equals(d.getArtifactId()) 
						&& d1.getVersion().equals(d.getVersion()))
				{
					return d1;
				}
			}
		}
		return null;
	}

	/**
	 * Example: with version "v2014-01-14", ".../a/pom.xml" becomes ".../a/pom-v2014-01-14.xml",
	 * the same name that changeVersion writes into parent relativePath values and that installFile
	 * passes to Maven.
	 */
	public void process(Dependency dependence) throws IOException, MojoExecutionException 
	{
		// write release pom
		File pomUri = new File(dependence.getLocation().toString().replace("pom.xml", "pom-" + this.version + ".xml"));
		dependence.write(pomUri);
		
		
		// update version if necessary
		FileUtil.setContents(pomUri, FileUtil.getContents(pomUri).replaceAll("1.0-SNAPSHOT", this.version));

		// The directory is created under the current projectRepository whether or not the
		// deployment URL points at gindRepository.
		File destination = new File(this.projectRepository.toString()+"/target/release/m2/repository/");
		destination.mkdirs();

		installFile(dependence);
	}


	/**
	 * Each run starts from empty buckets and creates both lists for all seven tags. This lets
	 * releaseProject and the sort calls below read dependenciesMap.get(tag).get(type) without null
	 * checks.
	 */
	private void sortAllDependencies(List<Dependency> allDependencies) throws MojoExecutionException 
	{
		// clean old state
		this.dependenciesMap.clear();

		// REFERENCE BOOTSTRAP
		Map<Dependency.Type, List<Dependency>> bootStrapMap = new HashMap<Dependency.Type, List<Dependency>>();
		bootStrapMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		bootStrapMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.BOOTSTRAP, bootStrapMap);

		// REFERENCE COMMONS
		Map<Dependency.Type, List<Dependency>> commonsMap = new HashMap<Dependency.Type, List<Dependency>>();
		commonsMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		commonsMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.COMMONS, commonsMap);

		// REFERENCE IO
		Map<Dependency.Type, List<Dependency>> ioMap = new HashMap<Dependency.Type, List<Dependency>>();
		ioMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		ioMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.IO, ioMap);

		// REFERENCE ORKID
		Map<Dependency.Type, List<Dependency>> orkidMap = new HashMap<Dependency.Type, List<Dependency>>();
		orkidMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		orkidMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.ORKID, orkidMap);

		// REFERENCE PROJECTS
		Map<Dependency.Type, List<Dependency>> projectsMap = new HashMap<Dependency.Type, List<Dependency>>();
		projectsMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		projectsMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.PROJECTS, projectsMap);

		// REFERENCE THESIS
		Map<Dependency.Type, List<Dependency>> thesisMap = new HashMap<Dependency.Type, List<Dependency>>();
		thesisMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		thesisMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.THESIS, thesisMap);

		// REFERENCE GIND-INFRA
		Map<Dependency.Type, List<Dependency>> infraMap = new HashMap<Dependency.Type, List<Dependency>>();
		infraMap.put(Dependency.Type.POM, new ArrayList<Dependency>());
		infraMap.put(Dependency.Type.JAR, new ArrayList<Dependency>());
		this.dependenciesMap.put(ReferenceTag.INFRA, infraMap);

		// ALGO: all list status
		for(Dependency d : allDependencies)
		{	
			// detect appropriate sub-reference (block)
			ReferenceTag tag = findReferenceTag(d);

			// find packaging type
			Dependency.Type type = findType(d);

			// add in list
			setDependencyInMap(tag, type, d);
		}

		// sort dependencies
		DependencyComparator dc = new DependencyComparator(this.tree, allDependencies);

		System.out.println("sort bootstrap");
		// Pom lists use the comparator directly with the stable Collections.sort, while jar lists
		// go through the insertion-and-repair sort below.
		Collections.sort(this.dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.BOOTSTRAP).get(Dependency.Type.JAR), dc);

		System.out.println("sort commons");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.COMMONS).get(Dependency.Type.JAR), dc);

		System.out.println("sort io");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.IO).get(Dependency.Type.JAR), dc);

		System.out.println("sort orkid");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.ORKID).get(Dependency.Type.JAR), dc);

		System.out.println("sort projects");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.JAR), dc);

		System.out.println("sort thesis");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.JAR), dc);

		System.out.println("sort infra");
		Collections.sort(this.dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.POM), dc);
		sort(this.dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.JAR), dc);

		System.out.println("end sort");
	}

	/**
	 * Builds an order by insertion, then checks every pair and, on a misplaced pair, moves one
	 * entry forward and rebuilds from the new order until a full check passes. The caller's list
	 * is emptied and refilled in place with the final order; an empty list is left untouched.
	 */
	private void sort(List<Dependency> list, DependencyComparator dc) throws MojoExecutionException 
	{	
		boolean ok = false;
		List<Dependency> res = new ArrayList<Dependency>();

		// check size
		if (list.size() > 0)
		{		
			while(! ok)
			{
				// first
				res = new ArrayList<Dependency>();
				// The first element seeds each round, so after a repair the moved entry, now at
				// the front, is placed first.
				res.add(list.remove(0));

				// others
				// set all dependencies
				Iterator<Dependency> it = list.iterator();
				while(it.hasNext())
				{
					Dependency d2 = it.next();

					// Without any relation to the placed entries, d2 is appended at the end.
					int position = res.size();
					System.out.println("\n\nrestart");
					System.out.println("begin Ordered list: \n"+res);
					for(Dependency d1 : res)
					{
						// verify cyclic dependency
						if(dc.d2IsInDependenciesOfd1(d1, d2) && dc.d2IsInDependenciesOfd1(d2, d1))
						{
							throw new MojoExecutionException("Error: Cyclic dependency betwwen  => " + d1 + " and " + d2);
						}
						// d1 is a dependency of d2: place d2 after d1
						if(dc.d2IsInDependenciesOfd1(d2, d1))
						{
							// Later matches in the loop overwrite earlier ones, so d2 lands after
							// the last related entry seen in res order.
							position = res.indexOf(d1) + 1;
						}
						else if (dc.d2IsInDependenciesOfd1(d1, d2))
						{
							// if d1 is in d2 and position of d1 is before position d2
							if(position > res.indexOf(d1))
							{
								// Only moves the slot toward the front, keeping the earliest index
								// among entries that must follow d2.
								position = res.indexOf(d1);
							}
						}

					}
					// if position = -1, position = 0
					if (position == -1)
					{
						position = 0;
					}
					//add after all position founded
					res.add(position, d2);

					System.out.println("end Ordered list: \n"+res);
				}

				// check if ordered
				ok = true; //assume it is ordered
				int pos = -1;
				Dependency badD = null;
				// looks to compile d2 before d1
				search:for (int i = 0 ; i < res.size() - 1 ; i ++) 
				{
					for (int j = i + 1 ; j < res.size() ; j ++)
					{
						System.out.println(res.get(i) + " doit etre compiler avant " + res.get(j));
						// d1 depends on d2, then move j before i
						if (dc.d2IsInDependenciesOfd1(res.get(i), res.get(j)))
						{
							System.out.println("=> FAUX, on recommence!!!!!");
							ok = false;
							badD = res.get(j);
							pos = i;
							break search;
						}
					}
				}
				if (pos != -1)
				{
					res.remove(badD);
					//add after pos founded
					res.add(pos, badD);
				}

				// others
				list.clear();
				list.addAll(res);
			}
		}	

		System.out.println("\n\nfinal Ordered list: \n"+list);

		System.out.println("end");
	}

	public void setTestSkip(boolean testSkip) 
	{
		this.testSkip = testSkip;
	}

	/**
	 * Appends d to its bucket, creating the inner map or list only when missing. After
	 * sortAllDependencies that happens only for a null tag or null type.
	 */
	private void setDependencyInMap(ReferenceTag tag, Dependency.Type type, Dependency d) 
	{
		Map<Dependency.Type, List<Dependency>> typeDepList = this.dependenciesMap.get(tag);

		// init child if null
		if (typeDepList == null)
		{
			typeDepList = new HashMap<Dependency.Type, List<Dependency>>();
		}

		// init child of child if null
		List<Dependency> depList = typeDepList.get(type);
		if (depList == null)
		{
			depList = new ArrayList<Dependency>();
		}

		// add into collection and set mapping		
		depList.add(d);
		typeDepList.put(type, depList);
		this.dependenciesMap.put(tag, typeDepList);
	}

	/**
	 * maven-plugin and war poms share the JAR bucket, so they are ordered by the relocation sort
	 * and built after their tag's pom-packaged entries; any other packaging yields null.
	 */
	private Dependency.Type findType(Dependency d) 
	{
		if (d.getProjectModel().getPackaging().equals("pom"))
		{
			return Dependency.Type.POM;
		}
		if (d.getProjectModel().getPackaging().equals("jar"))
		{
			return Dependency.Type.JAR;
		}
		if (d.getProjectModel().getPackaging().equals("maven-plugin"))
		{
			return Dependency.Type.JAR;
		}
		if (d.getProjectModel().getPackaging().equals("war"))
		{
			return Dependency.Type.JAR;
		}
		// no other package type accepted
		return null;
	}

	/**
	 * The first matching tag in this check order wins. For example,
	 * ".../gind/gind-ci-dev-io/x/pom.xml" gives IO, and a path containing both "/projects/" and
	 * "/gind-infra/" gives PROJECTS.
	 */
	private ReferenceTag findReferenceTag(Dependency d) 
	{
		// match
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.BOOTSTRAP.toString()+"/"))
		{
			return ReferenceTag.BOOTSTRAP;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.COMMONS.toString()+"/"))
		{
			return ReferenceTag.COMMONS;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.IO.toString()+"/"))
		{
			return ReferenceTag.IO;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.ORKID.toString()+"/"))
		{
			return ReferenceTag.ORKID;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.PROJECTS.toString()+"/"))
		{
			return ReferenceTag.PROJECTS;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.THESIS.toString()+"/"))
		{
			return ReferenceTag.THESIS;
		}
		if (d.getLocation().toString().replace("\\", "/").contains("/"+ReferenceTag.INFRA.toString()+"/"))
		{
			return ReferenceTag.INFRA;
		}

		// no match reference found
		return null;
	}

	/**
	 * Rewrites the in-memory model only; the file is written later by process. The project version
	 * is always replaced, while the parent, property, dependency and plugin versions are replaced
	 * only when they contain SNAPSHOT.
	 */
	private void changeVersion(Dependency dependence) throws Exception 
	{
		Model m = dependence.getProjectModel().getModel();

		// change version in project
		m.setVersion(this.version);

		// change version in parent
		if (m.getParent() != null && m.getParent().getVersion() != null && m.getParent().getVersion().contains("SNAPSHOT"))
		{
			m.getParent().setVersion(this.version);
		}

		// change versions of parents
		if (m.getParent() != null && m.getParent().getRelativePath() != null)
		{
			// Makes the parent resolve to the released pom file, for example "../pom.xml" becoming
			// "../pom-v2014-01-14.xml".
			m.getParent().setRelativePath(m.getParent().getRelativePath().replace("pom.xml","pom-"+ this.version +".xml"));
		}

		// change version in properties (containing version of other artifacts)
		if (m.getProperties() != null)
		{
			// NOTE: we need to clone the properties in order to avoid concurrent modification exception
			Map<Object, Object> temp = new HashMap<Object, Object>(m.getProperties());
			for(Map.Entry<Object, Object> entry : temp.entrySet())
			{
				if (entry.getValue() instanceof String)
				{
					String version = (String)entry.getValue();
					// change if exclude Frascati & I3S version
					if (version != null 
							&& version.contains("SNAPSHOT") 
							&& ! entry.getKey().equals("frascati.version") 
							&& ! entry.getKey().equals("i3s.version"))
					{
						m.getProperties().put(entry.getKey(), this.version);
					}	
				}
			}
		}

		// change version in dependencies
		for(org.apache.maven.model.Dependency d : m.getDependencies())
		{
			// Dependencies listed by tree.getDependenciesToExclude keep their SNAPSHOT version.
			if(d.getVersion() != null && d.getVersion().contains("SNAPSHOT") && ! this.tree.getDependenciesToExclude().contains(d))
			{
				d.setVersion(this.version);
			}
		}

		// change version in builds
		if (m.getBuild() != null)
		{
			for(Plugin p : m.getBuild().getPlugins())
			{
				// change version of plugin
				if (p.getVersion() != null && p.getVersion().contains("SNAPSHOT"))
				{
					p.setVersion(this.version);
				}				

				// change versions of configuration of plugins
				Object obj = p.getConfiguration();
				if (obj != null)
				{
					// Only Xpp3Dom configurations are walked. A plugin configuration of any other
					// type aborts the release rather than risk leaving SNAPSHOT versions unseen.
					if (obj instanceof Xpp3Dom)
					{
						Xpp3Dom dom = (Xpp3Dom)obj;
						for(Xpp3Dom c : dom.getChildren())
						{
							// change episode versions
							if(c.getName().equals("episodes"))
							{
								for (Xpp3Dom ep : c.getChildren())
								{
									if(ep.getName().equals("episode"))
									{
										Xpp3Dom v = ep.getChild("version");
										if(v != null && v.getValue().contains("SNAPSHOT"))
										{
											// version here is the field: the local variable of the
											// same name declared in the property loop is out of
											// scope.
											v.setValue(version);
										}
									}
								}	
							}

							// change nested plugin versions
							if(c.getName().equals("plugins"))
							{
								for (Xpp3Dom pl : c.getChildren())
								{
									if(pl.getName().equals("plugin"))
									{
										Xpp3Dom v = pl.getChild("version");
										if(v != null && v.getValue().contains("SNAPSHOT"))
										{
											v.setValue(version);
										}
									}
								}	
							}
						}
					}
					else
					{
						throw new MojoExecutionException("Impossible to analyse configuration content of plugin!!!");
					}
				}				
			}
		}
	}

	/**
	 * A release-done file next to the pom records a successful build. Later calls for the same
	 * pom, whether repeated bootstrap jars, a dependency shared by several modules, or a rerun
	 * after a failure, skip Maven, and nothing in this class removes the marker.
	 */
	public void installFile(Dependency dependence) throws MojoExecutionException
	{		
		String javaPath = System.getenv("JAVA_HOME");
		if (javaPath == null)
		{
			throw new MojoExecutionException("JAVA_HOME must be setted!!!");
		}
		String mavenPath = System.getenv("MAVEN_HOME");
		if (mavenPath == null)
		{
			throw new MojoExecutionException("MAVEN_HOME is not setted!!!");
		}


		// process
		try 
		{			
			if (! new File(dependence.getLocation().toString().replace("pom.xml", "release-done")).exists())
			{
				String script = null;

				if(OSValidator.isWindows())
				{
					script = new String(System.getenv("MAVEN_HOME") + "/bin/mvn.bat");
				}
				else if(OSValidator.isMac() || OSValidator.isUnix())
				{
					script = new String(System.getenv("MAVEN_HOME") + "/bin/mvn");
				}
				else
				{
					throw new MojoExecutionException("Sorry, but this OS is not supported. EasiestDEMO SDK run on Windows, Mac or Unix system");
				}

				ProcessBuilder pb = new ProcessBuilder(script);
				// Maven runs in the pom's directory, found by stripping "pom.xml" from its path,
				// so the relative -f=pom-<version>.xml resolves there.
				pb.directory(new File(dependence.getLocation().toString().replace("pom.xml", "")));
				
				String pomFile = new String("pom-" + version + ".xml");

				// Tests are skipped only when skipping is requested and no test-jar consumer needs
				// this pom. javadoc:javadoc is added only when javadoc is on, giving four possible
				// command lines.
				if (testSkip && ! dependence.isTestIsRequired())
				{
					if (! javadoc)
					{
						System.out.println("start command: " + script + " install"+ " source:jar"+ " source:test-jar"+ " deploy"+ " -f=" + pomFile + " -e"+ " -Dmaven.test.skip");
						pb.command(script, "install", "source:jar", "source:test-jar", "deploy", "-f=" + pomFile, "-e", "-Dmaven.test.skip");
					}
					else
					{
						System.out.println("start command: " + script + " install"+ " source:jar"+ " source:test-jar"+ " javadoc:javadoc"+ " deploy"+ " -f=" + pomFile + " -e"+ " -Dmaven.test.skip");
						pb.command(script, "install", "source:jar", "source:test-jar", "javadoc:javadoc", "deploy", "-f=" + pomFile, "-e", "-Dmaven.test.skip");
					}
				}
				else
				{
					if (! javadoc)
					{
						System.out.println("start command: " + script + " install"+ " source:jar"+ " source:test-jar"+ " deploy"+ " -f=" + pomFile + " -e");
						pb.command(script, "install", "source:jar", "source:test-jar", "deploy", "-f=" + pomFile, "-e");						
					}
					else
					{
						System.out.println("start command: " + script + " install"+ " source:jar"+ " source:test-jar"+ " javadoc:javadoc"+ " deploy"+ " -f=" + pomFile + " -e");
						pb.command(script, "install", "source:jar", "source:test-jar", "javadoc:javadoc", "deploy", "-f=" + pomFile , "-e");
					}
				}

				// With the streams merged, all of Maven's output arrives on the input stream, and
				// the error-stream read below returns at once.
				pb.redirectErrorStream(true);
				Process p = pb.start();


				// Reading the output until end of stream before waitFor keeps the child from
				// blocking on a full pipe buffer.
				writeInputStream(p.getInputStream());
				writeInputStream(p.getErrorStream());

				p.waitFor();

				// A non-zero exit aborts the release without writing the marker, so a rerun
				// retries this pom.
				if (p.exitValue() != 0) 
				{
					throw new MojoExecutionException("Impossible to install: " + pomFile);
				}
				else
				{
					// define true is done
					new File(dependence.getLocation().toString().replace("pom.xml", "release-done")).createNewFile();
				}
			}
			else
			{
				System.out.println("Release of this artifact already done: " + dependence.getArtifactId());
			}
		} 
		catch (IOException e) 
		{
			throw new MojoExecutionException(e.getMessage(), e);
		} 
		catch (InterruptedException e) 
		{
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	/**
	 * Echoes each line as it arrives, using the platform default charset, until the child closes
	 * its output. Closing the reader also closes the process stream.
	 */
	private void writeInputStream(InputStream ips) throws IOException
	{
		InputStreamReader ipsr = new InputStreamReader(ips);
		BufferedReader br = new BufferedReader(ipsr);

		String ligne;
		while ((ligne = br.readLine()) != null) 
		{
			System.out.println(ligne);
			System.out.flush();
		}

		br.close(); 
	}
}
