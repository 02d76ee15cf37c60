/*
 * Exposes a GeoJSON store as a SOAP service on top of one lazily opened H2 connection, with the
 * H2GIS functions loaded into it. Loading a GeoJSON file reads the sibling mapping XML, records
 * its first table in memory and imports the file with GeoJsonRead unless the table already exists;
 * spatial indexing is optional. A query runs SQL and turns each row into a generic-model node,
 * using the mapping of the single table named in its FROM clause. Deploying unzips a package into
 * the repository and then loads its GeoJSON; undeploying drops the table, deletes the directory
 * and forgets the mapping. Mappings live only in memory, so a table can be queried only after it
 * has been loaded in this same instance.
 */
package fr.belmerix.gind.h2gis.gis;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.gis.mappingmodel.GJaxbMappingModel;
import fr.belmerix.gind.gis.mappingmodel.GJaxbPropertiesMapping;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTable;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFileResponse;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.gis.store_gis.FaultMessage;
import fr.weltavo.emac.gis.store_gis.StoreGis;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;

import org.h2.Driver;
import org.h2gis.ext.H2GISExtension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(
		serviceName = "store_gis", 
		portName = "store_gisSOAP", 
		targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", 
		wsdlLocation = "wsdl/store-gis.wsdl",
		endpointInterface = "fr.weltavo.emac.gis.store_gis.StoreGis")
public class H2GISStoreGisImpl implements StoreGis {

	private static final Logger LOG = LoggerFactory.getLogger(H2GISStoreGisImpl.class.getName());

	/**
	 * JDBC settings taken from the constructor context; they are read only when getConnection
	 * first opens the connection.
	 */
	private String url = null;
	private String login = null;
	private String pwd = null;

	/**
	 * The single connection that every statement in this class runs on; getConnection creates it
	 * and shutdown closes it.
	 */
	private Connection connection = null;

	private RepositoryManager repositoryManager;
	
	/**
	 * Keyed by upper-cased table name. loadGeoJSONFile fills it, convertToNode and
	 * getGeoJSONFilesStored read it, and undeploy removes entries.
	 */
	private Map<String, GJaxbTable> tablesMapping = new ConcurrentHashMap<String, GJaxbTable>();

	/**
	 * Maps an upper-cased table name to its deployed zip name without ".zip", which undeploy
	 * passes to deleteResource.
	 */
	private Map<String, String> deployNames = Collections.synchronizedMap(new HashMap<String, String>());

	/**
	 * Set from "h2gis-indexation" with Boolean.valueOf, so any value other than "true" (in any
	 * case) leaves indexing off.
	 */
	private boolean indexActivated = false;
	
	/**
	 * The three database keys are checked before any other work, so a missing one fails without
	 * opening a connection.
	 */
	public H2GISStoreGisImpl(Map<String, Object> context) throws Exception {
		
		if (context.get("h2gis-database-url") == null)
			throw new UncheckedException("Configuration Error: h2gis-database-url cannot be null!!!");
		if (context.get("h2gis-database-login") == null)
			throw new UncheckedException("Configuration Error: h2gis-database-login cannot be null!!!");
		if (context.get("h2gis-database-pwd") == null)
			throw new UncheckedException("Configuration Error: h2gis-database-pwd cannot be null!!!");
		if (context.get("h2gis-indexation") != null)
			indexActivated = Boolean.valueOf(context.get("h2gis-indexation").toString());
		
		url = context.get("h2gis-database-url").toString();
		login = context.get("h2gis-database-login").toString();
		pwd = context.get("h2gis-database-pwd").toString();

		repositoryManager = new RepositoryManager();
		
		// Without this key repositoryPath stays null: addResource then throws, while
		// deleteResource and clear do nothing.
		if (context.get("h2gis-database-repository") != null)
			repositoryManager.initialize((String) context.get("h2gis-database-repository"));

		// The first execute opens the connection, so connection errors surface from the
		// constructor. Each alias registers a Java loader as an SQL function and the following
		// CALL runs it; IF NOT EXISTS lets a restart reuse a persistent database.
		execute("CREATE ALIAS IF NOT EXISTS H2GIS_EXTENSION FOR \"org.h2gis.ext.H2GISExtension.load\";");
		execute("CALL H2GIS_EXTENSION();");

		execute("CREATE ALIAS IF NOT EXISTS H2GIS_SPATIAL FOR \"org.h2gis.functions.factory.H2GISFunctions.load\";");
		execute("CALL H2GIS_SPATIAL();");

	}
	
	public Map<String, GJaxbTable> getTablesMapping(){
		return tablesMapping;
	}
	
	public RepositoryManager getRepositoryManager() {
		return repositoryManager;
	}

	public void shutdown() throws SQLException {
		if (connection != null)
			connection.close();
	}

	/**
	 * Synchronized so that concurrent first callers open only one connection. When a context class
	 * loader is set, the driver is created through that loader and its instance registered with
	 * DriverManager. H2GISExtension.load runs once, when the connection is opened.
	 */
	public synchronized Connection getConnection() throws Exception {
		if (connection == null) {
			if (Thread.currentThread().getContextClassLoader() != null) {
				LOG.debug("Loading custom class loader for H2 driver: " + Thread.currentThread().getContextClassLoader().toString());
				Driver driver = (Driver) Class.forName("org.h2.Driver", true, Thread.currentThread().getContextClassLoader()).newInstance();
				LOG.debug("Loaded H2 driver: " + driver.toString() + " - " + driver.getMinorVersion() + " - " + driver.getMajorVersion());
				DriverManager.registerDriver(driver);
			} else {
				LOG.debug("Loading H2 driver.");
				Class.forName("org.h2.Driver");
			}
			connection = DriverManager.getConnection(url, login, pwd);
			H2GISExtension.load(connection);
		}
		return connection;
	}

	/**
	 * Reads the cursor to the end and builds one map per row, keyed by the column name from the
	 * metadata; two columns with the same name leave only the later value. An empty result gives
	 * an empty list. The caller still owns and must close the statement.
	 */
	public List<Map<String, Object>> getResult(ResultSet rs) throws Exception {
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		ResultSetMetaData rsmd = rs.getMetaData();
		int columnsNumber = rsmd.getColumnCount();
		while (rs.next()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 1; i <= columnsNumber; i++) {
				map.put(rsmd.getColumnName(i), rs.getObject(i));
			}
			res.add(map);
		}
		return res;
	}

	/**
	 * Returns true when the first result is a result set; the statement is closed in finally even
	 * if execution throws.
	 */
	public boolean execute(String query) throws Exception {
		Statement st = null;
		try {
			st = getConnection().createStatement();
			return st.execute(query);
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * The statement stays open behind the returned result set; callers close it through
	 * rs.getStatement().close(), as loadGeoJSONFile and query do.
	 */
	public ResultSet executeQuery(String query) throws Exception {
		Statement st = getConnection().createStatement();
		return st.executeQuery(query);
	}

	/**
	 * Rejects null and any name containing a backtick or a double quote, the two characters this
	 * class uses to quote table and index names in SQL.
	 */
	private static String checkTableName(String tableName) throws Exception {
		if (tableName == null || tableName.indexOf('`') >= 0 || tableName.indexOf('"') >= 0)
			throw new Exception("Invalid table name: " + tableName);
		return tableName;
	}
	
	@Override
	public GJaxbLoadGeoJSONFileResponse loadGeoJSONFile(GJaxbLoadGeoJSONFile parameters) throws FaultMessage {

		GJaxbLoadGeoJSONFileResponse response = new GJaxbLoadGeoJSONFileResponse();
		try {

			// Splits the URL at its last slash: "file:/data/roads.geojson" gives path
			// "file:/data/", file "roads.geojson" and mapping file "roads_mapping.xml", resolved
			// against the same directory.
			String path = parameters.getUrl().toString().substring(0, parameters.getUrl().toString().lastIndexOf("/") + "/".length());
			String geoJSONFileName = parameters.getUrl().toString().replace(path, "");
			String mappingFile = geoJSONFileName.replace(".geojson", "_mapping.xml");
			URL mappingFileURL = URIHelper.resolve(URI.create(path), mappingFile).toURL();
			GJaxbMappingModel mappingModel = XMLJAXBContext.getInstance().unmarshallDocument(mappingFileURL, GJaxbMappingModel.class);
			// Only the first table entry of the mapping is used; it is upper-cased to match the
			// keys of tablesMapping and the names compared in INFORMATION_SCHEMA.
			String tableName = checkTableName(mappingModel.getTable().get(0).getTableName().toUpperCase());

			// Stored before the existence check, so a table left in the database by an earlier run
			// gets its mapping back on a repeated load.
			tablesMapping.put(tableName, mappingModel.getTable().get(0));
			
			LOG.debug("SELECT count(*)>0 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME like '" + tableName + "'");
			// count(*)>0 yields a single boolean row; the loop keeps its value.
			PreparedStatement existsSt = getConnection().prepareStatement("SELECT count(*)>0 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME like ?");
			existsSt.setString(1, tableName);
			ResultSet tableExistsRS = existsSt.executeQuery();
			boolean found = false;
			while (tableExistsRS.next()) {
				found = tableExistsRS.getBoolean(1);
				LOG.debug("found " + found);
			}
			existsSt.close();
			// An existing table is neither re-imported nor counted, so the response count stays
			// unset.
			if (found) {
				LOG.warn(tableName + " already exists in database.");
			} else {
				// GeoJsonRead comes from the H2GIS functions loaded in the constructor and imports
				// the whole file into the named table.
				PreparedStatement readSt = getConnection().prepareStatement("CALL GeoJsonRead(?, ?)");
				try {
					readSt.setString(1, parameters.getUrl().toString());
					readSt.setString(2, tableName);
					readSt.execute();
				} finally {
					readSt.close();
				}
				ResultSet rs = executeQuery("SELECT count(*) FROM `" + tableName + "`");
				List<Map<String, Object>> list = getResult(rs);
				rs.getStatement().close();
				
				// H2 labels the column "COUNT(*)" and returns it as a Long, which the cast
				// unboxes.
				long count = (long) list.get(0).get("COUNT(*)");
				response.setCount(count);
			}

			if (indexActivated){
				// Indexes the THE_GEOM column; IF NOT EXISTS keeps repeated loads of an existing
				// table from failing.
				execute("CREATE SPATIAL INDEX  if not exists \"" + tableName + "_sp_idx\" ON `" + tableName + "`(THE_GEOM)");
			}
			
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including a bad mapping file or table name, reaches the caller as a
			// FaultMessage that carries the original exception as its cause.
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	@Override
	public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
		GJaxbQueryResponse response = new GJaxbQueryResponse();
		try {
			// The query text runs as given; findTables parses the same text to choose the mapping
			// applied to every row.
			ResultSet rs = executeQuery(parameters.getQuery());
			List<Map<String, Object>> list = getResult(rs);
			rs.getStatement().close();
			GJaxbGenericModel genModel = new GJaxbGenericModel();
			List<String> tables = findTables(parameters.getQuery());
			for (Map<String, Object> map : list) {
				GJaxbNode node = convertToNode(map, tables);
				genModel.getNode().add(node);
			}
			response.setSingle(new GJaxbQueryResponse.Single());
			response.getSingle().setGenericModel(genModel);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	// Extracts the table names listed between " from " and the last " where " of the query
	public List<String> findTables(String query) throws Exception {
		// Searches the lower-cased copy but cuts the original text, so table names keep their
		// case. Example: "SELECT * FROM `roads` WHERE id = 1" leaves "`roads` WHERE id = 1" after
		// FROM, then "`roads`" before the last WHERE, and the split gives ["roads"].
		String ts = query.toLowerCase();
		String res = null;
		if (ts.indexOf(" from ") == -1)
			throw new Exception("No tables found!!!");
		if (ts.indexOf(" from ") >= 0) {
			res = query.substring(ts.indexOf(" from ") + " from ".length());
			ts = ts.substring(ts.indexOf(" from ") + " from ".length());
		}
		if (ts.lastIndexOf(" where ") >= 0) {
			res = res.substring(0, ts.lastIndexOf(" where "));
			ts = ts.substring(0, ts.lastIndexOf(" where "));
		}
		List<String> l = new ArrayList<String>();
		// A comma-separated list yields one entry per table, trimmed and stripped of backticks.
		for (String table : Arrays.asList(res.split(",")))
			l.add(table.trim().replace("`", ""));
		return l;
	}

	/**
	 * Requires exactly one table name, and that table must have been loaded through
	 * loadGeoJSONFile in this instance so its mapping can be found by the upper-cased name.
	 */
	public GJaxbNode convertToNode(Map<String, Object> row, List<String> tablesNames) throws Exception {
		GJaxbNode node = new GJaxbNode();

		if (tablesNames.size() == 0)
			throw new Exception("No tables found!!!");
		if (tablesNames.size() > 1)
			throw new Exception("Several tables found!!! Not supported fro now!!!");
		
		GJaxbTable table = tablesMapping.get(tablesNames.get(0).toUpperCase());

		// A fresh random id on each call, so the same row queried twice gives two different node
		// ids.
		node.setId("gis_node_" + UUID.randomUUID());
		node.setType(table.getConceptName());
		// Each property mapping must have exactly one source: a column read from the row by name,
		// or failing that a constant. A null column value becomes a property with a null value.
		for (GJaxbPropertiesMapping propMapping : table.getPropertiesMapping()) {
			if (propMapping.getSource().size() > 1)
				throw new Exception("Several columnNames found!!! Not supported for now!!!");
			GJaxbProperty prop = null;
			if (propMapping.getSource().get(0).getColumnName() != null){
				Object value = row.get(propMapping.getSource().get(0).getColumnName());
				prop = GenericModelHelper.createProperty(propMapping.getTarget().getPropertyName(), value != null ? value.toString() : null);
			} else if (propMapping.getSource().get(0).getConstant() != null){				
				Object value = propMapping.getSource().get(0).getConstant();
				prop = GenericModelHelper.createProperty(propMapping.getTarget().getPropertyName(), value != null ? value.toString() : null);
			}
			node.getProperty().add(prop);
		}
		
		// Geometry is read from THE_GEOM, the column the spatial index uses, so queries must
		// select it. Y becomes latitude and x longitude, both narrowed to float. A MultiPolygon is
		// flattened into one area list holding every coordinate of every ring. A missing or other
		// geometry type throws.
		Object geom = row.get("THE_GEOM");
		if (geom instanceof MultiPolygon) {
			MultiPolygon polygon = (MultiPolygon) geom;
			node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
			node.getGeoLocalisation().setArea(new GJaxbNode.GeoLocalisation.Area());
			for (Coordinate coord : polygon.getCoordinates()) {
				GJaxbNode.GeoLocalisation.Area.Point point = new GJaxbNode.GeoLocalisation.Area.Point();
				point.setLatitude((float)new Float(coord.y));
				point.setLongitude((float)new Float(coord.x));
				node.getGeoLocalisation().getArea().getPoint().add(point);
			}
		} else if (geom instanceof Point) {
			Point point = (Point) geom;
			node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
			node.getGeoLocalisation().setPoint(new GJaxbNode.GeoLocalisation.Point());
			node.getGeoLocalisation().getPoint().setLatitude((float)new Float(point.getCoordinate().y));
			node.getGeoLocalisation().getPoint().setLongitude((float)new Float(point.getCoordinate().x));
		} else if (geom instanceof MultiLineString) {
			MultiLineString line = (MultiLineString) geom;
			node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
			node.getGeoLocalisation().setPolyline(new GJaxbNode.GeoLocalisation.Polyline());
			for (Coordinate coord : line.getCoordinates()) {
				GJaxbNode.GeoLocalisation.Polyline.Point point = new GJaxbNode.GeoLocalisation.Polyline.Point();
				point.setLatitude((float)new Float(coord.y));
				point.setLongitude((float)new Float(coord.x));
				node.getGeoLocalisation().getPolyline().getPoint().add(point);
			}
		} else if (geom instanceof LineString) {
			LineString line = (LineString) geom;
			node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
			node.getGeoLocalisation().setPolyline(new GJaxbNode.GeoLocalisation.Polyline());
			for (Coordinate coord : line.getCoordinates()) {
				GJaxbNode.GeoLocalisation.Polyline.Point point = new GJaxbNode.GeoLocalisation.Polyline.Point();
				point.setLatitude((float)new Float(coord.y));
				point.setLongitude((float)new Float(coord.x));
				node.getGeoLocalisation().getPolyline().getPoint().add(point);
			}
		} else
			throw new Exception("Geometry not supported!!!");
		
		return node;
	}

	/**
	 * Sorts nodes by their numeric "area" property, from largest to smallest, and chains them so
	 * each node's parent is the next larger one. Example: areas 5, 10, 2 give order 10, 5, 2; 5
	 * gets parent 10, 2 gets parent 5, and 10 gets none. Every node needs a parsable "area"
	 * property.
	 */
	public void findParentNode(GJaxbGenericModel genModel) {
		SortedMap<Float, List<GJaxbNode>> orderByArea = new TreeMap<Float, List<GJaxbNode>>();
		for (GJaxbNode node : genModel.getNode())
			orderByArea.computeIfAbsent(Float.parseFloat(GenericModelHelper.findProperty("area", node.getProperty()).getValue()), k -> new ArrayList<GJaxbNode>()).add(node);
		GJaxbNode parentNode = null;
		List<GJaxbNode> croissantOrder = new ArrayList<GJaxbNode>();
		for (List<GJaxbNode> nodes : orderByArea.values())
			croissantOrder.addAll(nodes);
		// Nodes with equal area end up in the reverse of their model order, because each group is
		// reversed along with the whole list.
		Collections.reverse(croissantOrder);
		for (GJaxbNode node : croissantOrder){
			if (parentNode != null)
				node.setParentNode(parentNode);
			parentNode = node;
		}
	}

	@Override
	public GJaxbDeployGeoJSONFileResponse deployGeoJSONFile(GJaxbDeployGeoJSONFile parameters) throws FaultMessage {
		GJaxbDeployGeoJSONFileResponse response = new GJaxbDeployGeoJSONFileResponse();
		try {
			DataHandler zip = parameters.getPackage().getZip();
			// Writes the zip into the repository under the request name and unzips it there; the
			// main directory is the one ZipUtil reports.
			RepositoryManager.RepositoryResult repoResult = repositoryManager.addResource(parameters.getName(), zip);

			File dir = repoResult.getMainDirectory();
			File geoJSON = null;
			// Takes the first file with extension "geojson" in the order FileUtil.getAllFiles
			// returns; any others in the package are ignored.
			for (File f : FileUtil.getAllFiles(dir)) {
				if ("geojson".equals(FileUtil.getExtension(f.getName()))) {
					geoJSON = f;
					break;
				}
			}
			if (geoJSON == null)
				throw new Exception("geoJSONFile cannot be null!!!");

			// the table is named as loadGeoJSONFile stores it: the mapping's table name, upper-cased
			URL mappingFileURL = new File(geoJSON.getParentFile(), geoJSON.getName().replace(".geojson", "_mapping.xml")).toURI().toURL();
			String tableName = XMLJAXBContext.getInstance().unmarshallDocument(mappingFileURL, GJaxbMappingModel.class).getTable().get(0).getTableName().toUpperCase();
			// Delegates to the same path as a remote load, passing a file: URL so that the mapping
			// file is resolved next to the GeoJSON.
			GJaxbLoadGeoJSONFile request = new GJaxbLoadGeoJSONFile();
			request.setUrl(geoJSON.toURI().toURL().toString());
			GJaxbLoadGeoJSONFileResponse resp = loadGeoJSONFile(request);

			response.setCount(resp.getCount());
			response.setTableName(tableName);
			// Recorded only after a successful load: "roads.zip" is stored as "roads", the
			// directory name undeploy later deletes.
			deployNames.put(tableName, parameters.getName().replace(".zip", ""));
			
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUndeployGeoJSONFileResponse undeployGeoJSONFile(GJaxbUndeployGeoJSONFile parameters) throws FaultMessage {
		GJaxbUndeployGeoJSONFileResponse res = new GJaxbUndeployGeoJSONFileResponse();
		try {
			// The name is used exactly as given, while the maps use upper-cased keys, so callers
			// pass the upper-cased name that deploy returns.
			String tableName = checkTableName(parameters.getTableName());
			    // The table is dropped first; if the drop fails, the directory and the mapping are
			    // left in place.
			    execute("DROP TABLE `" + tableName + "`");
			    String deployName = deployNames.remove(tableName);
			    // Falls back to the table name when there is no deploy record, as for a table
			    // loaded directly by URL.
			    repositoryManager.deleteResource(deployName != null ? deployName : tableName);
			    tablesMapping.remove(tableName);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetGeoJSONFilesStoredResponse getGeoJSONFilesStored(GJaxbGetGeoJSONFilesStored parameters) throws FaultMessage {
		GJaxbGetGeoJSONFilesStoredResponse res = new GJaxbGetGeoJSONFilesStoredResponse();
		// Lists only the tables loaded in this instance, taken from the in-memory mappings rather
		// than from the database.
		for (GJaxbTable table : tablesMapping.values()){
			GJaxbGetGeoJSONFilesStoredResponse.GeoJSONFiles jsons = new GJaxbGetGeoJSONFilesStoredResponse.GeoJSONFiles();
			jsons.setName(table.getName());
			jsons.setClassifier(table.getClassifier());
			jsons.setTableName(table.getTableName().toUpperCase());
			res.getGeoJSONFiles().add(jsons);
		}
		return res;
	}

}
