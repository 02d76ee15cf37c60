/*
 * Scaffolds a container folder for modules from the SDK container template, following the same
 * flow as project creation. main prefixes the template path with GIND_SDK_HOME and takes the
 * canonical current directory as the root. execute copies the template, detects the section and
 * path unless they are already set, and rewrites the pom. The container pom gets
 * <name>-rootbuilder as artifactId and name, and a groupId derived from the path extended by the
 * name without 'gind-'. Finally, the name is added to each profile of the pom.xml in the current
 * directory, and failures are only logged.
 */
package fr.belmerix.gind.infra.sdk;

import fr.belmerix.gind.infra.commons.Util;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;

public class CreateProjectsContainer {
    private static Logger LOG = Logger.getLogger(CreateProjectsContainer.class.getName());
    
    // where to copy maven resources
    protected static String templateRepository = "/archetype-resources/container/template";
    protected static String projectRepository = ".";
    
    /**
     * When non-null before execute runs, these are used as is; otherwise they are detected from
     * the new folder and kept for later calls in the same JVM.
     */
    protected static Util.Section sectionFound = null;
    protected static String pathBetweenSectionAndProject = null;

    public static void main(String[] args) throws Exception {
	// search location of maven resources in ENV VARIABLE named: GIND_SDK_HOME
	String sdkHome = System.getenv("GIND_SDK_HOME");
	if (sdkHome == null) {
	    throw new Exception("The property GIND_SDK_HOME is not set");
	}
	templateRepository = sdkHome + templateRepository;
	projectRepository = new File(".").getCanonicalFile().toString();
	
	// convert inputs
	List<String> commands = Arrays.asList(args);
	execute(commands);
    }

    protected static void execute(List<String> commands) throws IOException, Exception, FileNotFoundException {
	// With no arguments, or with a help argument, the usage is printed and the process exits with
	// status 0 before anything is copied.
	if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
	    String usage = printUsage();
	    System.out.println(usage);
	    System.exit(0);
	}
	System.out.println("\n\n");
	System.out.println("Commands => " + commands);
	String name = Util.findArg(commands, "name");
	System.out.println("\n\n");
	if (name == null) {
	    throw new Exception("Invalid instruction: name is undefined.\n Commands = " + commands + "\n" + printUsage());
	}
	if (!name.startsWith("gind-")) {
	    throw new Exception("All projects must started by prefix: 'gind-'");
	}
	
	File projectDir = new File(projectRepository, name);
	FileUtil.copyFolder(new File(templateRepository), projectDir);
	
	// Change properties in pom file
	File pom = new File(projectDir, "pom.xml");
	if (sectionFound == null) {
	    sectionFound = Util.findSection(projectDir);
	}
	System.out.println("Section found: " + sectionFound.toString().toLowerCase());
	
	if (pathBetweenSectionAndProject == null) {
	    pathBetweenSectionAndProject = Util.findPathBetweenSectionAndProject(projectDir, sectionFound, name);
	}
	// These replacements match every single-line artifactId, name and groupId element, not just a
	// placeholder. For example, with path a and name gind-tools, each artifactId and name becomes
	// gind-tools-rootbuilder, and the groupId is derived from a/tools.
	System.out.println("Path between Section and Project: " + pathBetweenSectionAndProject);
	
	// update artifactId value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<artifactId>.*</artifactId>", "<artifactId>" + name + "-rootbuilder</artifactId>"));
	
	// update name value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<name>.*</name>", "<name>" + name + "-rootbuilder</name>"));
	
	// update groupId value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<groupId>.*</groupId>", "<groupId>" + Util.findGroupId(pathBetweenSectionAndProject + "/" + name.substring("gind-".length())) + "</groupId>"));
	
	// add project in container pom if any
	try{
	System.out.println("parent container: " + new File(projectRepository + "/pom.xml").getCanonicalPath());
	
	Model containerModel = Util.readModel(new File(projectRepository + "/pom.xml"));
	// The name goes into each profile's module list when the top-level module list is non-null. A
	// missing or unreadable parent pom is logged, and the new container is kept.
	for(Profile profil : containerModel.getProfiles()){
	    if(containerModel.getModules() != null){
		profil.addModule(name);
	    }
	}
	Util.writeModel(new File(projectRepository + "/pom.xml"), containerModel);
	}catch(Exception e){
	    LOG.warning("Impossible to add project " + name + " in container: " + e.getMessage());
	}
	
    }
    
    private static String printUsage() {
	String usage = "Options:\r\n" + "	-name		name of new container\r\n" + "	-help		print help\r\n" + "	\r\n" + "Example:\r\n"
		+ "	gind-create-projects-container -name=myNewContainerName";
	return usage;
    }
}
