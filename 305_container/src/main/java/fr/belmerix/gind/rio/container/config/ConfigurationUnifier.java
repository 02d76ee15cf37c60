/*
 * Merges the per-component config.properties files of the activated web applications and web
 * services into a single properties file, and later splits that file back into one component's
 * configuration. unify loads each component's file through getConfigurationOfComponent. unifyConf
 * then moves keys that every declaring component sets to the same value into a shared section and
 * prefixes the rest as component...key; components are ordered by their port value, repeated
 * literal values are swapped for ${key} references, and the result is written in COMMON, WEBAPP
 * and WS sections. desunify takes the container's unified configuration, keeps the shared keys
 * plus those prefixed for the requested component, resolves the ${...} references and strips the
 * prefix. sortPropertiesByGroup lays out each block of both outputs and removes the entries it
 * places from the map it is given.
 */
package fr.belmerix.gind.rio.container.config;

import com.google.common.base.CaseFormat;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static and keep no data between calls, so unify and desunify exchange data only
 * through the written files and the Configuration objects passed in.
 */
public class ConfigurationUnifier {

	private static final Logger LOG = LoggerFactory.getLogger(ConfigurationUnifier.class.getName());

	/**
	 * Buckets of the unified file: web applications, web services, and keys shared by several
	 * components.
	 */
	public static enum Type {WEBAPP, WS, COMMON};

	/**
	 * Builds one component's configuration from the container's unified configuration.
	 * componentName "all" (any case) keeps every key with its full prefixed name, and a null name
	 * keeps only the unprefixed shared keys. With a configFile, the text is written there (parent
	 * folders created) and the Configuration is loaded from that file. Without one, it is built
	 * from the property map, so the header and group comments exist only in the file form.
	 */
	public static Configuration desunify(String componentName, RIOSuiteAbstractContainer bundle, File configFile) throws Exception {
		Configuration unifiedConf = bundle.getUnifiedConf();
		List<GJaxbProperty> componentProps = new ArrayList<GJaxbProperty>();

		// On recupere les bonnes properties
		for(Map.Entry<String, String> prop : ((Map<String, String>) (Map) unifiedConf.getProperties()).entrySet()) {
			// This uses startsWith, so only "x...k" keys of the component named exactly "x" are
			// picked up.
			if(prop.getKey().contains("...")) {
				if(componentName!=null && prop.getKey().startsWith(componentName + "...")) {
					componentProps.add(GenericModelHelper.createProperty(prop.getKey(), prop.getValue()));	
				}else if(componentName!=null && componentName.equalsIgnoreCase("all")) {
					componentProps.add(GenericModelHelper.createProperty(prop.getKey(), prop.getValue()));	
				}
			}else {
				// Keys without the separator are the shared keys written in the common section, so
				// every component receives them.
				componentProps.add(GenericModelHelper.createProperty(prop.getKey(), prop.getValue()));
			}
		}

		// On remplace les ${...} par leur valeur
		replaceKeyByValue(componentProps, unifiedConf);

		Map<String, String> comPropsMap = new HashMap<>();
		// With "all" the full prefixed names are kept, so two components' values for the same key
		// cannot collide.
		if(componentName!=null && componentName.equalsIgnoreCase("all")) {
			if(componentName.equalsIgnoreCase("all")) {
				for(GJaxbProperty prop : componentProps) {
					comPropsMap.put(prop.getName(), prop.getValue());
				}
			}
		}else{
			for(GJaxbProperty prop : componentProps) {
				if(prop.getName().contains("...")) {
					// Strips everything up to and including the first "...", e.g. "svc...port"
					// becomes "port".
					prop.setName(prop.getName().substring(prop.getName().indexOf("...")+"...".length()));
				}
				// On a name clash the first property seen wins, which follows the iteration order
				// of the unified properties; later ones are only logged.
				if(comPropsMap.get(prop.getName()) == null) {
					comPropsMap.put(prop.getName(), prop.getValue());
				}else{
					LOG.warn("conf prop already exist '" + prop.getName() + "' with value: " + comPropsMap.get(prop.getName()));
				}
			}

		}

		// Copied before grouping because sortPropertiesByGroup removes the entries it places in
		// its named, port, publish and http groups from comPropsMap, which would leave the
		// map-based Configuration without them.
		Map<String, String> globalProps = new HashMap<String, String>(comPropsMap);
		List<PropertiesGroup> groups = ConfigurationUnifier.sortPropertiesByGroup(comPropsMap);

		StringBuffer buffer = new StringBuffer();
		// The header line is framed by '#' runs of equal length; for componentName "abc" the line
		// "# abc properties #" has 18 characters, so 18 '#' are written above and below it.
		buffer.append(ConfigurationUnifier.addDiese(("# " + componentName + " properties #").length()));
		buffer.append("# " + componentName + " properties #\n");
		buffer.append(ConfigurationUnifier.addDiese(("# " + componentName + " properties #").length()));

		for(PropertiesGroup group : groups) {
			if(group.getGroupName()!=null && !group.getGroupName().isBlank()) {
				buffer.append("\n# " + group.getGroupName() + "\n");
			}
			for(GJaxbProperty prop : group.getProperties()) {
				buffer.append(prop.getName() + " = " + prop.getValue() + "\n");
			}
			buffer.append("\n");
		}

		Configuration componentConf = null;
		if(configFile!=null) {
			// The canonical form is absolute, so getParentFile has a directory to create even when
			// configFile was given as a bare relative name.
			configFile.getCanonicalFile().getParentFile().mkdirs();
			configFile.getCanonicalFile().createNewFile();
			FileUtil.setContents(configFile.getCanonicalFile(), buffer.toString());
			componentConf = new Configuration(configFile.getCanonicalFile().toURI().toURL());
		}else{
			componentConf = new Configuration(globalProps);
		}

		return componentConf;
	}

	/**
	 * Replaces each ${name} with the value of the key "name" in the unified configuration, and
	 * that key may itself be prefixed. A placeholder whose key is absent is left as written. This
	 * also applies to a placeholder brought in by a substituted value.
	 */
	private static void replaceKeyByValue(List<GJaxbProperty> componentProps, Configuration unifiedConf) {
		for(GJaxbProperty prop : componentProps) {
			// Matches "${", any run of characters other than '}', then the closing brace; an
			// unclosed "${" is not matched.
			Pattern pattern = Pattern.compile("(\\$\\{[^\\}]*\\})");
			// The matcher restarts on the current value after each substitution that changes it.
			Matcher matcher = pattern.matcher(prop.getValue());
			while (matcher.find()) {
				String key = matcher.group();
				// Stripping "${" and "}" yields the lookup key, e.g. "${svc...host}" gives
				// "svc...host", the form of the references that unify writes.
				String propName = key.replace("${", "").replace("}", "");
				String propValue = (String) unifiedConf.getProperties().get(propName);
				if(propValue != null) {
					// String.replace swaps every occurrence of the same placeholder at once.
					String newValue = prop.getValue().replace(key, propValue);
					// When the value is unchanged the matcher is not restarted and simply moves on
					// to the next placeholder.
					if(!newValue.equals(prop.getValue())) {
						prop.setValue(newValue);
						matcher = pattern.matcher(newValue);
					}
				}
			}
		}
	}

	/**
	 * Unifies the services the container activates; the result is written to disk as well as
	 * returned.
	 */
	public static Configuration unify(RIOSuiteAbstractContainer bundle) throws Exception {
		return unify(bundle.getWebappServicesToActivate(), bundle.getWebServicesToActivate());
	}

	/**
	 * The order of steps is: collect keys and split them into shared and prefixed ones, order
	 * components by port, replace repeated values with references, then print. The text goes to
	 * the file named by Configuration.CONFIG_PATH and Configuration.CONFIG_NAME, and the returned
	 * Configuration is loaded back from that file.
	 */
	public static Configuration unify(List<DWApplicationService> webappServices, List<Class<? extends SPIWebServicePrimitives>> wsServices) throws Exception {
		Map<Type, Map<String, Map<String, String>>> allConfMap = unifyConf(webappServices, wsServices);
		Map<Type, SortedMap<Integer, Map<String, Map<String, String>>>> allSortedConfMap = priorizeByPortProperty(allConfMap);

		// Runs after prioritizing because it edits the inner property maps in place, and those
		// same map objects are what the three print loops below read.
		replaceValuesByPropertyKey(allSortedConfMap);

		StringBuffer buffer = new StringBuffer();

		// COMMON


		buffer.append("###############################################\n");
		buffer.append("##                                           ##\n");
		buffer.append("##             Common Properties             ##\n");
		buffer.append("##                                           ##\n");
		buffer.append("###############################################\n");
		buffer.append("\n");

		// get(Type.COMMON) is never null here: unifyConf creates all three type buckets and
		// priorizeByPortProperty makes a TreeMap for each. The COMMON bucket holds at most one
		// component, named "common", so no per-component heading is printed.
		for(Map.Entry<Integer, Map<String, Map<String, String>>> common_props_prio : allSortedConfMap.get(Type.COMMON).entrySet()) {

			for(Map.Entry<String, Map<String, String>> common_props : common_props_prio.getValue().entrySet()) {

				List<PropertiesGroup> groups = ConfigurationUnifier.sortPropertiesByGroup(common_props.getValue());

				for(PropertiesGroup group : groups) {
					if(group.getGroupName()!=null && !group.getGroupName().isBlank()) {
						buffer.append("\n# " + group.getGroupName() + "\n");
					}
					for(GJaxbProperty prop : group.getProperties()) {
						buffer.append(prop.getName() + " = " + prop.getValue() + "\n");
					}
					buffer.append("\n");
				}
			}
		}





		// WEBAPP

		buffer.append("\n\n\n");
		buffer.append("###############################################\n");
		buffer.append("##                                           ##\n");
		buffer.append("##              Web Applications             ##\n");
		buffer.append("##                                           ##\n");
		buffer.append("###############################################\n");
		buffer.append("\n");


		// TreeMap iteration walks priorities in ascending order, so components appear from the
		// lowest port value upward.
		for(Map.Entry<Integer, Map<String, Map<String, String>>> webapp_props_prio : allSortedConfMap.get(Type.WEBAPP).entrySet()) {

			for(Map.Entry<String, Map<String, String>> webapp_props : webapp_props_prio.getValue().entrySet()) {
				// Each component block starts with its name line, underlined by '#' characters of
				// the same length.
				buffer.append("# " + webapp_props.getKey() + " properties :\n");
				buffer.append(ConfigurationUnifier.addDiese(("# " + webapp_props.getKey() + " properties :").length()));

				List<PropertiesGroup> groups = ConfigurationUnifier.sortPropertiesByGroup(webapp_props.getValue());

				for(PropertiesGroup group : groups) {
					if(group.getGroupName()!=null && !group.getGroupName().isBlank()) {
						buffer.append("\n# " + group.getGroupName() + "\n");
					}
					for(GJaxbProperty prop : group.getProperties()) {
						buffer.append(prop.getName() + " = " + prop.getValue() + "\n");
					}
					buffer.append("\n");
				}
			}
			buffer.append("\n\n");
		}





		// WEBSERVICE

		buffer.append("\n\n\n");
		buffer.append("###############################################\n");
		buffer.append("##                                           ##\n");
		buffer.append("##                Web Services               ##\n");
		buffer.append("##                                           ##\n");
		buffer.append("###############################################\n");
		buffer.append("\n");

		// Same layout as the web application section, fed from the WS bucket, whose component
		// names are the hyphenated class names built in unifyConf.
		for(Map.Entry<Integer, Map<String, Map<String, String>>> ws_props_prio : allSortedConfMap.get(Type.WS).entrySet()) {

			for(Map.Entry<String, Map<String, String>> ws_props : ws_props_prio.getValue().entrySet()) {
				buffer.append("# " + ws_props.getKey() + " properties :\n");
				buffer.append(ConfigurationUnifier.addDiese(("# " + ws_props.getKey() + " properties :").length()));

				List<PropertiesGroup> groups = ConfigurationUnifier.sortPropertiesByGroup(ws_props.getValue());

				for(PropertiesGroup group : groups) {
					if(group.getGroupName()!=null && !group.getGroupName().isBlank()) {
						buffer.append("\n# " + group.getGroupName() + "\n");
					}
					for(GJaxbProperty prop : group.getProperties()) {
						buffer.append(prop.getName() + " = " + prop.getValue() + "\n");
					}
					buffer.append("\n");
				}
			}
			buffer.append("\n\n");
		}

		buffer.append("\n\n\n");






		LOG.debug("conf buffer:\n" + buffer);
		// Unlike in desunify, the target is fixed by Configuration's constants; parent folders are
		// created before the file is written.
		File unifiedConfFile =  new File(Configuration.CONFIG_PATH, Configuration.CONFIG_NAME);
		unifiedConfFile.getParentFile().mkdirs();
		unifiedConfFile.createNewFile();
		FileUtil.setContents(unifiedConfFile, buffer.toString());

		Configuration unifiedConf = new Configuration(unifiedConfFile.toURI().toURL());

		return unifiedConf;
	}

	/**
	 * Turns each type's component map into a TreeMap keyed 0, 1, 2... in order of each component's
	 * port value, one component per key. The port is the first key ending in "...port". Components
	 * without one, such as "common" whose keys carry no prefix, and ports that do not parse as int
	 * both sort as 0. Example: a with port 8081, b with 8080 and c with none sort as c, b, a.
	 */
	private static Map<Type, SortedMap<Integer, Map<String, Map<String, String>>>> priorizeByPortProperty(Map<Type, Map<String, Map<String, String>>> allConfMap) {
		Map<Type, SortedMap<Integer, Map<String, Map<String, String>>>> priorityMap = new HashMap<>();

		List<GJaxbProperty> appsByPort = new ArrayList<>();

		for(Map.Entry<Type, Map<String, Map<String, String>>> entry : allConfMap.entrySet()) {

			for(Map.Entry<String, Map<String, String>> propsByApp : entry.getValue().entrySet()) {
				String appName = propsByApp.getKey();

				Optional<Entry<String, String>> portEntry = propsByApp.getValue().entrySet().stream().filter(e -> e.getKey().endsWith("...port")).findFirst();
				if(portEntry.isPresent()) {
					String port = portEntry.get().getValue();
					appsByPort.add(GenericModelHelper.createProperty(appName, port));
				}else{
					appsByPort.add(GenericModelHelper.createProperty(appName, "0"));
				}
			}
		}

		// Collections.sort is stable, so components with equal ports keep the order in which the
		// HashMaps yielded them.
		Collections.sort(appsByPort, new Comparator<GJaxbProperty>() {
			public int compare(GJaxbProperty p1, GJaxbProperty p2) {
				Integer port1 = getInt(p1);
				Integer port2 = getInt(p2);
				return port1.compareTo(port2);
			}

			private int getInt(GJaxbProperty p) {
				try {
					return Integer.parseInt(p.getValue());
				}catch(NumberFormatException e) {
					return 0;
				}
			}
		});


		for(Map.Entry<Type, Map<String, Map<String, String>>> entry : allConfMap.entrySet()) {
			Type type = entry.getKey();

			priorityMap.put(type, new TreeMap<Integer, Map<String,Map<String,String>>>());

			// The counter restarts for each type and advances only for components present in that
			// type, so each type's keys run from 0 to n-1 without gaps.
			int priority = 0;
			for(GJaxbProperty appByPort : appsByPort) {
				Map<String, String> propsOfApp = entry.getValue().get(appByPort.getName());
				if(propsOfApp!=null) {
					priorityMap.get(type).put(priority, new HashMap<>());

					priorityMap.get(type).get(priority).put(appByPort.getName(), propsOfApp);

					priority++;
				}

			}
		}

		return priorityMap;
	}

	private static void replaceValuesByPropertyKey(Map<Type, SortedMap<Integer, Map<String, Map<String, String>>>> allSortedConfMap) {
		for(Map.Entry<Type, SortedMap<Integer, Map<String, Map<String, String>>>> entry1 : allSortedConfMap.entrySet()) {
			for(Map.Entry<Integer, Map<String, Map<String, String>>> entryPrio1 : entry1.getValue().entrySet()) {
				for(Map.Entry<String, Map<String, String>> propsByApp1 : entryPrio1.getValue().entrySet()) {
					for(Map.Entry<String, String> prop1 : propsByApp1.getValue().entrySet()) {
						String propKey1 = prop1.getKey();
						// propValue1 is read once per outer entry, while propValue2 is reread on
						// each inner step, so it reflects replacements already made.
						String propValue1 = prop1.getValue();

						for(Map.Entry<Type, SortedMap<Integer, Map<String, Map<String, String>>>> entry2 : allSortedConfMap.entrySet()) {
							for(Map.Entry<Integer, Map<String, Map<String, String>>> entryPrio2 : entry2.getValue().entrySet()) {
								for(Map.Entry<String, Map<String, String>> propsByApp2 : entryPrio2.getValue().entrySet()) {
									for(Map.Entry<String, String> prop2 : propsByApp2.getValue().entrySet()) {
										String propKey2 = prop2.getKey();
										String propValue2 = prop2.getValue();

										if(!propKey1.equals(propKey2)) {
											// Skipping values with '$' stops a reference from
											// being substituted again. If A and B both equal
											// "8080" and A is visited first, B becomes "${A}";
											// when B later serves as the source, its value
											// contains '$' and is skipped. Which key becomes the
											// reference depends on map iteration order.
											if(!propValue1.isBlank() && !propValue1.contains("$")) {
												if(propValue2.contains(propValue1)) {
													if(!propValue2.equals("true") && !propValue2.equals("false") && !propKey2.contains("-login") && !propKey2.contains("-pwd") && !propKey2.contains("_login") && !propKey2.contains("_password")) {
														if(!propKey1.equals("publish-lot-size") && !propValue1.equals("gind")) {
															String newPropValue2 =  propValue2.replace(propValue1, "${" + propKey1 + "}");
															// put on a key already in the HashMap only swaps its
															// value and is not a structural change, so the
															// surrounding iterations over the same maps go on.
															propsByApp2.getValue().put(propKey2, newPropValue2);
														}															
													}
												}
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
	}

	private static List<PropertiesGroup> sortPropertiesByGroup(Map<String, String> properties) {
		List<PropertiesGroup> groups = new ArrayList<>();

		// Default
		PropertiesGroup defaultGroup = new PropertiesGroup();
		// Each named key is matched exactly or as the suffix of a prefixed key, so "host" also
		// finds "svc...host".
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("host", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("protocol", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("generation-date", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("application", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("proxy-port", properties));
		// proxy-port is taken first; "port" then matches only "port" itself or a key ending in
		// "...port", which "svc...proxy-port" does not.
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("port", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("version", properties));
		defaultGroup.addPropertyIfExist(removeIfPropertiesContains("defaultAdmin", properties));

		if(defaultGroup.getProperties().size()>0)
			groups.add(defaultGroup);



		// Neo4j
		PropertiesGroup neo4jGroup = new PropertiesGroup("Neo4j Database (see neo4j_clustering.conf or neo4j_embedded.conf for more informations)");
		neo4jGroup.addPropertyIfExist(removeIfPropertiesContains("neo4j-database-embedded", properties));
		neo4jGroup.addPropertyIfExist(removeIfPropertiesContains("neo4j-database-login", properties));
		neo4jGroup.addPropertyIfExist(removeIfPropertiesContains("neo4j-database-pwd", properties));

		if(neo4jGroup.getProperties().size()>0)
			groups.add(neo4jGroup);


		// MongoDb
		PropertiesGroup mongoGroup = new PropertiesGroup("Mongo Database");
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-embedded", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-name", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-host", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-port", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-auth_enabled", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-login", properties));
		mongoGroup.addPropertyIfExist(removeIfPropertiesContains("mongodb-database-pwd", properties));

		if(mongoGroup.getProperties().size()>0)
			groups.add(mongoGroup);


		// H2Gis
		PropertiesGroup h2GisGroup = new PropertiesGroup("H2Gis Database");
		h2GisGroup.addPropertyIfExist(removeIfPropertiesContains("h2gis-database-url", properties));
		h2GisGroup.addPropertyIfExist(removeIfPropertiesContains("h2gis-database-login", properties));
		h2GisGroup.addPropertyIfExist(removeIfPropertiesContains("h2gis-database-pwd", properties));
		h2GisGroup.addPropertyIfExist(removeIfPropertiesContains("h2gis-database-repository", properties));

		if(h2GisGroup.getProperties().size()>0)
			groups.add(h2GisGroup);






		// Python
		PropertiesGroup pythonGroup = new PropertiesGroup("Python");
		pythonGroup.addPropertyIfExist(removeIfPropertiesContains("python-activated", properties));
		pythonGroup.addPropertyIfExist(removeIfPropertiesContains("python-ml-engine-port", properties));

		if(pythonGroup.getProperties().size()>0)
			groups.add(pythonGroup);





		// Ports
		PropertiesGroup portGroup = new PropertiesGroup();

		// Any key ending in "-port" that is still present, prefixed or not, e.g.
		// "svc...http-port". Values that are not integers sort as 0, and ties keep the HashMap's
		// order.
		List<Map.Entry<String, String>> portProps = properties.entrySet().stream().filter(e -> e.getKey().endsWith("-port")).collect(Collectors.toList());
		Collections.sort(portProps, new Comparator<Map.Entry<String, String>>() {
			public int compare(Map.Entry<String, String> p1, Map.Entry<String, String> p2) {
				Integer port1 = getInt(p1);
				Integer port2 = getInt(p2);
				return port1.compareTo(port2);
			}

			private int getInt(Map.Entry<String, String> p1) {
				try {
					return Integer.parseInt(p1.getValue());
				}catch(NumberFormatException e) {
					return 0;
				}
			}
		});


		for(Map.Entry<String, String> portP : portProps) {
			// The collected key is the full name, so removeIfPropertiesContains finds it by exact
			// match.
			portGroup.addPropertyIfExist(removeIfPropertiesContains(portP.getKey(), properties));
		}

		if(portGroup.getProperties().size()>0)
			groups.add(portGroup);






		// Publish
		PropertiesGroup publishGroup = new PropertiesGroup();

		// startsWith only matches unprefixed keys, so a prefixed "svc...publish-x" falls through
		// to the later groups.
		List<Map.Entry<String, String>> publishProps = properties.entrySet().stream().filter(e -> e.getKey().startsWith("publish-")).collect(Collectors.toList());
		
		for(Map.Entry<String, String> publishP : publishProps) {
			publishGroup.addPropertyIfExist(removeIfPropertiesContains(publishP.getKey(), properties));
		}

		
		if(publishGroup.getProperties().size()>0)
			groups.add(publishGroup);







		// HTTP
		PropertiesGroup httpGroup = new PropertiesGroup();

		// Chosen by value rather than key, so any remaining key that holds a URL is grouped here.
		List<Map.Entry<String, String>> httpProps = properties.entrySet().stream().filter(e -> e.getValue().startsWith("http://") || e.getValue().startsWith("https://")).collect(Collectors.toList());
		for(Map.Entry<String, String> httpP : httpProps) {
			httpGroup.addPropertyIfExist(removeIfPropertiesContains(httpP.getKey(), properties));
		}

		if(httpGroup.getProperties().size()>0)
			groups.add(httpGroup);


		// Others
		PropertiesGroup othersGroup = new PropertiesGroup();

		// What is left is copied without removal, so the map still holds these entries on return.
		for(Map.Entry<String, String> prop : properties.entrySet()) {
			othersGroup.addPropertyIfExist(GenericModelHelper.createProperty(prop.getKey(), prop.getValue()));
		}

		if(othersGroup.getProperties().size()>0)
			groups.add(othersGroup);


		return groups;
	}

	/**
	 * Removes key and its value and returns them, trying an exact match first and then the first
	 * key ending in "..." + key, e.g. "port" finds "svc...port". The result carries the key
	 * actually found, so prefixed names are printed in full.
	 */
	private static GJaxbProperty removeIfPropertiesContains(String key, Map<String, String> properties) {
		GJaxbProperty prop = null;

		String value = properties.remove(key);

		if(value == null) {
			String complete_key = null;
			for(Map.Entry<String, String> p : properties.entrySet()) {
				// When several keys end with the same suffix, the first one in map iteration order
				// is taken.
				if(p.getKey().endsWith("..." + key)) {
					complete_key = p.getKey();
					break;
				}
			}

			value = properties.remove(complete_key);
			prop = GenericModelHelper.createProperty(complete_key, value);

			return prop;
		}else{
			prop = GenericModelHelper.createProperty(key, value);
			return prop;
		}
	}

	/**
	 * Returns length '#' characters followed by a newline; a length of 0 gives just the newline.
	 */
	private static String addDiese(int length) {
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<length; i++) {
			buffer.append("#");
		}
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Indexes every loaded property as key, type, component, value, then places each key. If it is
	 * declared more than once and all values match, it goes bare into COMMON under the component
	 * "common". Otherwise each declaration goes under its own component, written as
	 * component...key. Example: "host" = "localhost" in webapps a and b becomes the common host,
	 * while "port" 8081 in a and 8082 in b becomes a...port and b...port, with a warning. A key
	 * declared by only one component is also kept prefixed.
	 */
	private static Map<Type, Map<String, Map<String, String>>> unifyConf(List<DWApplicationService> webappServices, List<Class<? extends SPIWebServicePrimitives>> wsServices) throws Exception {
		Map<String, Map<Type, Map<String, String>>> allPropsMap = new HashMap<String, Map<Type, Map<String, String>>>();


		// WEBAPP
		for(DWApplicationService service :  webappServices){
			Configuration default_serviceConf = ConfigurationUnifier.getConfigurationOfComponent(service.getName());

			for(Map.Entry<String, String> prop : ((Map<String, String>) (Map) default_serviceConf.getProperties()).entrySet()) {
				if(allPropsMap.get(prop.getKey()) == null) {
					allPropsMap.put(prop.getKey(), new HashMap<ConfigurationUnifier.Type, Map<String,String>>());
				}

				if(allPropsMap.get(prop.getKey()).get(Type.WEBAPP) == null) {
					allPropsMap.get(prop.getKey()).put(Type.WEBAPP, new HashMap<String, String>());
				}

				// A webapp and a web service that share a name are kept apart by the type level.
				allPropsMap.get(prop.getKey()).get(Type.WEBAPP).put(service.getName(), prop.getValue());
			}
		}


		// WS
		for(Class<? extends SPIWebServicePrimitives> wsServiceClass : wsServices) {
			// WS components are named after their class's simple name converted from lower camel
			// to lower hyphen case, e.g. "fooBar" becomes "foo-bar". That name is both the folder
			// looked up and the prefix used.
			String confName = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_HYPHEN, wsServiceClass.getSimpleName());; 
			Configuration default_serviceConf = ConfigurationUnifier.getConfigurationOfComponent(confName);

			for(Map.Entry<String, String> prop : ((Map<String, String>) (Map) default_serviceConf.getProperties()).entrySet()) {
				if(allPropsMap.get(prop.getKey()) == null) {
					allPropsMap.put(prop.getKey(), new HashMap<ConfigurationUnifier.Type, Map<String,String>>());
				}

				if(allPropsMap.get(prop.getKey()).get(Type.WS) == null) {
					allPropsMap.get(prop.getKey()).put(Type.WS, new HashMap<String, String>());
				}

				allPropsMap.get(prop.getKey()).get(Type.WS).put(confName, prop.getValue());
			}
		}





		Map<Type, Map<String, Map<String, String>>> sortedPropsMap = new HashMap<ConfigurationUnifier.Type, Map<String,Map<String,String>>>();

		sortedPropsMap.put(ConfigurationUnifier.Type.COMMON, new HashMap<String, Map<String,String>>());
		sortedPropsMap.put(ConfigurationUnifier.Type.WEBAPP, new HashMap<String, Map<String,String>>());
		sortedPropsMap.put(ConfigurationUnifier.Type.WS, new HashMap<String, Map<String,String>>());

		// On parcours l'ensemble des propriétés et on les place au bon endroit dans la Map
		for(Map.Entry<String, Map<Type, Map<String, String>>> prop : allPropsMap.entrySet()) {			
			// The count is over declarations across types, so the same key in one webapp and one
			// web service also counts as 2.
			if(ConfigurationUnifier.numberOfValues(prop.getValue()) > 1) {
				List<String> values = ConfigurationUnifier.getDifferentValues(prop.getValue());
				if(values.size() == 1){
					if(sortedPropsMap.get(ConfigurationUnifier.Type.COMMON).get("common")==null) {
						sortedPropsMap.get(ConfigurationUnifier.Type.COMMON).put("common", new HashMap<String, String>());
					}

					sortedPropsMap.get(ConfigurationUnifier.Type.COMMON).get("common").put(prop.getKey(), values.get(0));
				}else{
					LOG.warn("Several values for the same property '" + prop.getKey() + "': " + values);

					for(Map.Entry<Type, Map<String, String>> entry : prop.getValue().entrySet()) {
						Type t = entry.getKey();

						for(Entry<String, String> p : entry.getValue().entrySet()) {
							String serviceName = p.getKey();
							String value = p.getValue();

							if(sortedPropsMap.get(t).get(serviceName) == null) {
								sortedPropsMap.get(t).put(serviceName, new HashMap<String, String>());
							}

							sortedPropsMap.get(t).get(serviceName).put(serviceName +"..." + prop.getKey(), value);
						}
					}
				}
			}else{
				for(Map.Entry<Type, Map<String, String>> entry : prop.getValue().entrySet()) {
					Type t = entry.getKey();

					for(Entry<String, String> p : entry.getValue().entrySet()) {
						String serviceName = p.getKey();
						String value = p.getValue();

						if(sortedPropsMap.get(t).get(serviceName) == null) {
							sortedPropsMap.get(t).put(serviceName, new HashMap<String, String>());
						}

						sortedPropsMap.get(t).get(serviceName).put(serviceName +"..." + prop.getKey(), value);
					}
				}
			}
		}


		return sortedPropsMap;
	}

	/**
	 * Counts the declarations of one key across all types and components.
	 */
	private static int numberOfValues(Map<Type, Map<String, String>> valuesByApps) {
		int cpt = 0;
		for(Map.Entry<Type, Map<String, String>> valuesByApp : valuesByApps.entrySet()) {
			cpt += valuesByApp.getValue().size();
		}
		return cpt;
	}	

	/**
	 * Lists the distinct values in first-seen order; a size of 1 means every declaration agrees.
	 */
	private static List<String> getDifferentValues(Map<Type, Map<String, String>> map) {
		List<String> differentValues = new ArrayList<>();

		for(Entry<Type, Map<String, String>> entry1 : map.entrySet()) {			
			for(Entry<String, String> entry2 : entry1.getValue().entrySet()) {
				if(!differentValues.contains(entry2.getValue())) {
					differentValues.add(entry2.getValue());
				}
			}
		}

		return differentValues;
	}



	/**
	 * Looks for the component's config.properties first on disk under
	 * ../conf/generated/<name>/conf, relative to the working directory. It then tries the context
	 * class loader under test/conf/generated, then under conf/generated. The first hit wins, and
	 * if none is found an Exception naming the component is thrown.
	 */
	public static Configuration getConfigurationOfComponent(String componentName) throws Exception {
		Configuration serviceConf = null;
		File confFile = new File("../conf/generated/"+componentName+"/conf/config.properties");
		if(confFile.exists()) {
			serviceConf = new Configuration(confFile.toURI().toURL());
			LOG.debug(componentName + ": Configuration file exist");
		}else if(Thread.currentThread().getContextClassLoader().getResource("test/conf/generated/"+componentName+"/conf/config.properties")!=null) {
			serviceConf = new Configuration(Thread.currentThread().getContextClassLoader().getResource("test/conf/generated/"+componentName+"/conf/config.properties"));
			LOG.debug(componentName + ": Configuration found in class loader");
		}else if(Thread.currentThread().getContextClassLoader().getResource("conf/generated/"+componentName+"/conf/config.properties")!=null) {
			serviceConf = new Configuration(Thread.currentThread().getContextClassLoader().getResource("conf/generated/"+componentName+"/conf/config.properties"));
			LOG.debug(componentName + ": Configuration found in class loader");
		}

		if(serviceConf==null) {
			throw new Exception("Impossible to find configuration file for: " + componentName);
		}

		return serviceConf;
	}


}
