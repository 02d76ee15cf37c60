/*
 * Prepares a GeoJSON map for use. init unpacks the archive named by the subclass into a folder
 * under the user's home, then takes a GeoJSON file and a mapping document either from that folder
 * or from the subclass. It unmarshals the mapping and checks every table in it. init must run
 * before getName, getClassifier or getGeoJSONFile, because they read the state it sets.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

public abstract class AbstractMappingModel {

	private URL geoJSONUrl = null;
	private GJaxbMappingModel mappingModel = null;

	public void init() throws Exception {

		String userHomeDirectoryName = System.getProperty("user.home");
		File userHomeDirectory = new File(userHomeDirectoryName);
		URL mappingFileURL = getEmbeddedMappingFile();
		if (userHomeDirectory.isDirectory()) {
			File localZipRepository = new File(userHomeDirectory, "/gindRepository/geoJSONZipFiles/");
			localZipRepository.mkdirs();
			// path is everything up to and including the last slash. For ".../maps/france.zip",
			// zipFileName becomes "france.zip" and installDir becomes
			// ".../geoJSONZipFiles/france".
			String path = getGeoJSONZipFile().toString()
					.substring(0, getGeoJSONZipFile().toString().lastIndexOf("/") + "/".length());
			String zipFileName = getGeoJSONZipFile().toString().replace(path, "");
			File geoJSONRepository = new File(localZipRepository, zipFileName);

			File installDir = new File(localZipRepository, zipFileName.replace(".zip", ""));
			// An existing folder counts as installed, so the archive is not fetched again. If
			// unzipping fails, the folder is deleted so that the next call retries.
			if (!installDir.exists()) {
				installDir.mkdirs();
				// automatic install if dir not exist.
				try (InputStream zipF = getGeoJSONZipFile().openStream()) {
					ZipUtil.unZip(zipF, installDir);
				} catch (Exception e) {
					FileUtil.deleteDirectory(installDir);
					throw e;
				}
			}

			File[] geojsons = installDir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname.isFile() && (pathname.getName().endsWith(".geojson"));
				}
			});
			// listFiles gives no defined order, so with several .geojson files any one may be
			// picked. If there are none, geoJSONUrl stays null.
			if (geojsons.length > 0) {
				this.geoJSONUrl = geojsons[0].toURI().toURL();
			}
			assert this.geoJSONUrl != null : "No geojson file found in !!!";

			// Without an embedded mapping, the first "_mapping.xml" file in the folder is used. If
			// there is none, mappingFileURL stays null.
			if (mappingFileURL == null) {
				File[] mappings = installDir.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						return pathname.isFile() && (pathname.getName().endsWith("_mapping.xml"));
					}
				});
				if (mappings.length > 0) {
					mappingFileURL = mappings[0].toURI().toURL();
				}
			} else {
				String shpFileName = geoJSONUrl.toString().replace(geoJSONRepository.toString(), "");
				String mappingFile = shpFileName.replace(".geojson", "_mapping.xml");
				URL newMappingFileURL = URIHelper.resolve(installDir.toURI(), mappingFile).toURL();
				FileUtil.copy(mappingFileURL.openStream(),
						new FileOutputStream(new File(newMappingFileURL.toURI())));
			}
		}

		// When the home directory is missing, the mapping is read straight from the embedded URL
		// and geoJSONUrl stays null.
		mappingModel = XMLJAXBContext.getInstance().unmarshallDocument(mappingFileURL,
				GJaxbMappingModel.class);

		// Check mapping
		mappingModel.table.stream().forEach(table -> {
			Optional<GJaxbPropertiesMapping> opt = table.getPropertiesMapping().stream()
					.filter(prop -> prop.getTarget().getPropertyName().equals("shpId")).findFirst();
			if (!opt.isPresent()) {
				throw new RuntimeException("missing shpId target property in table " + table.getName() + ".");
			}
		});
	}

	/**
	 * Reads only the first table. Before init, mappingModel is null and this throws.
	 */
	public String getName() {
		return this.mappingModel.getTable().get(0).getName();
	}

	public String getClassifier() {
		return this.mappingModel.getTable().get(0).getClassifier();
	}

	public URL getGeoJSONFile() {
		return geoJSONUrl;
	}

	/**
	 * The part of this URL after its last slash decides the install folder name.
	 */
	public abstract URL getGeoJSONZipFile() throws MalformedURLException;

	/**
	 * The address under which the GeoJSON archives are served: the setting "gis-maps-repository" of
	 * the program's configuration, else the maps repository the plug-ins were written for.
	 */
	protected static String getMapsRepository() {
		try {
			Object repository = new Configuration().getProperties().get("gis-maps-repository");
			if (repository != null)
				return repository.toString();
		} catch (Exception e) {
			// no configuration: the default repository
		}
		return "https://maps-repository.example/nexus/content/repositories/thirdparty/";
	}

	public abstract URL getEmbeddedMappingFile() throws MalformedURLException;
}
