/*
 * Exposes a SOAP service that loads shapefiles into an H2GIS database, runs spatial queries on
 * them and returns the matching rows as generic-model nodes. Every SQL call goes through one
 * lazily opened JDBC connection held by the instance. Loading a shapefile also reads a mapping
 * model from an XML file beside it; that model says which concept and properties each row becomes,
 * and it stays in a map that every later query needs. Area searches run in the background and push
 * each result to a callback address, while point searches answer directly and nest the nodes by
 * area.
 */
package fr.belmerix.gind.core.gis;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.core.gis.client.CoreGisCallbackClient;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbPoint;
import fr.belmerix.gind.gis.core_gis.GJaxbPolygon;
import fr.belmerix.gind.gis.core_gis.GJaxbQuery;
import fr.belmerix.gind.gis.core_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.gis.mappingmodel.GJaxbMappingModel;
import fr.belmerix.gind.gis.mappingmodel.GJaxbPropertiesMapping;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTable;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTypeType;
import fr.belmerix.gind.h2gis.gis.RepositoryManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.gis.core_gis.CoreGis;
import fr.weltavo.emac.gis.core_gis.FaultMessage;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;

import org.h2.Driver;
import org.h2gis.ext.H2GISExtension;

/**
 * Each public operation logs any exception and rethrows it as a FaultMessage carrying the original
 * message. The one exception is getShpFilesStored, which has no try block.
 */
@WebService(
                      serviceName = "core_gis",
                      portName = "core_gisSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/",
                      wsdlLocation = "wsdl/core-gis.wsdl",
                      endpointInterface = "fr.weltavo.emac.gis.core_gis.CoreGis")

public class CoreGisImpl implements CoreGis {
    private static final Logger LOG = Logger.getLogger(CoreGisImpl.class.getName());

    /**
     * The url, login and pwd fields are copied from the constructor context and used only when
     * getConnection opens the connection.
     */
    private String url = null;

    private String login = null;

    private String pwd = null;

    /**
     * Opened on first use by getConnection and then shared by every query, including those run on
     * the background threads of findConceptsInsideArea.
     */
    private Connection connection = null;

    private RepositoryManager repositoryManager;

    /**
     * Keyed by the table name written in the mapping model, not by the name taken from the file.
     * loadShpFile fills it, undeployShpFile removes from it, and convertToNode reads it. The
     * concurrent map lets a background search iterate it while another request changes it.
     */
    private Map<String, GJaxbTable> tablesMapping = new ConcurrentHashMap<String, GJaxbTable>();

    /**
     * The url, login and password keys are required, and a missing one throws before anything is
     * opened. The repository key is optional, and initialize runs only when it is present.
     */
    public CoreGisImpl(Map<String, Object> context) throws Exception {
	if (context.get("h2gis-database-url") == null) {
	    throw new UncheckedException("Configuration Error: h2gis-database-url cannot be null!!!");
	}

	if (context.get("h2gis-database-login") == null) {
	    throw new UncheckedException("Configuration Error: h2gis-database-login cannot be null!!!");
	}

	if (context.get("h2gis-database-pwd") == null) {
	    throw new UncheckedException("Configuration Error: h2gis-database-pwd cannot be null!!!");
	}

	url = context.get("h2gis-database-url").toString();
	login = context.get("h2gis-database-login").toString();
	pwd = context.get("h2gis-database-pwd").toString();

	repositoryManager = new RepositoryManager();
	if (context.get("h2gis-database-repository") != null) {
	    repositoryManager.initialize((String) context.get("h2gis-database-repository"));
	}

	// -----------------------------------------------------
	// extention spatial
	// -----------------------------------------------------
	execute("CREATE ALIAS IF NOT EXISTS H2GIS_EXTENSION FOR \"org.h2gis.ext.H2GISExtension.load\";");
	// Running these statements calls getConnection, so the connection is opened inside the
	// constructor, and a bad url or bad credentials make construction fail.
	execute("CALL H2GIS_EXTENSION();");

	execute("CREATE ALIAS IF NOT EXISTS H2GIS_SPATIAL FOR \"org.h2gis.functions.factory.H2GISFunctions.load\";");
	execute("CALL H2GIS_SPATIAL();");
    }

    public RepositoryManager getRepositoryManager() {
	return repositoryManager;
    }

    /**
     * Closes the shared connection only if one was opened; the field keeps its reference.
     */
    public void shutdown() throws SQLException {
	if (connection != null) {
	    connection.close();
	}
    }

    /**
     * When a context class loader exists, the H2 driver is loaded through it and registered with
     * DriverManager so that getConnection can find it from a container class loader. H2GIS
     * functions are loaded once, on the connection that was just created.
     */
    public Connection getConnection() throws Exception {
	if (connection == null) {
	    if (Thread.currentThread().getContextClassLoader() != null) {
		LOG.finest("Loading custom class loader for H2 driver: " + Thread.currentThread().getContextClassLoader().toString());
		Driver driver = (Driver) Class.forName("org.h2.Driver", true, Thread.currentThread().getContextClassLoader()).newInstance();
		LOG.finest("Loaded H2 driver: " + driver.toString() + " - " + driver.getMinorVersion() + " - " + driver.getMajorVersion());
		DriverManager.registerDriver(driver);
	    } else {
		LOG.finest("Loading H2 driver.");
		Class.forName("org.h2.Driver");
	    }
	    connection = DriverManager.getConnection(url, login, pwd);

	    // -----------------------------------------------------
            // extention spatial
	    // -----------------------------------------------------
            H2GISExtension.load(connection);
	}
	return connection;
    }

    /**
     * Turns each row into a map from column name to value, so a later column with the same name
     * replaces an earlier one. Closing the result set here also closes the statement that
     * executeQuery marked closeOnCompletion.
     */
    public List<Map<String, Object>> getResult(ResultSet rs) throws Exception {
	List<Map<String, Object>> res = new ArrayList<>();

	ResultSetMetaData rsmd = rs.getMetaData();
	int columnsNumber = rsmd.getColumnCount();
	while (rs.next()) {
	    Map<String, Object> map = new HashMap<>();
	    for (int i = 1; i <= columnsNumber; i++) {
		map.put(rsmd.getColumnName(i), rs.getObject(i));
	    }

	    res.add(map);
	}
	rs.close();
	return res;
    }

    /**
     * The statement is closed in finally whether execute succeeds or throws. The result is JDBC's
     * flag telling whether the statement produced a result set.
     */
    public boolean execute(String query) throws Exception {
	Statement st = null;
	try {
	    st = getConnection().createStatement();
	    return st.execute(query);
	} finally {
	    if (st != null) {
		st.close();
	    }
	}
    }

    /**
     * The statement is left open and closes itself when its result set closes, so every caller
     * must pass the result set to getResult or close it.
     */
    public ResultSet executeQuery(String query) throws Exception {
	Statement st = getConnection().createStatement();
	st.closeOnCompletion();

	System.out.println("query: " + query);
	return st.executeQuery(query);
    }

    /**
     * The table name, mapping file and directory all come from the URL string. For example,
     * file:/data/roads.shp gives the directory file:/data/, the mapping file roads_mapping.xml and
     * the table roads. Only the first table of the mapping model is registered.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse loadShpFile(fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile parameters) throws FaultMessage {
	GJaxbLoadShpFileResponse response = new GJaxbLoadShpFileResponse();

	try {
	    // Extract shp file name to use it as table name
	    String path = parameters.getUrl().toString().substring(0, parameters.getUrl().toString().lastIndexOf("/") + "/".length());
	    // Removing the directory prefix leaves only the file name. Later replace calls strip every
	    // occurrence of .shp, not just the suffix.
	    String shpFileName = parameters.getUrl().toString().replace(path, "");
	    String mappingFile = shpFileName.replace(".shp", "_mapping.xml");

	    URL mappingFileURL= URIHelper.resolve(URI.create(path), mappingFile).toURL();
	    String tableName = checkTableName(shpFileName.replace(".shp", ""));
	    GJaxbMappingModel mappingModel = SOAJAXBContext.getInstance().unmarshallDocument(mappingFileURL, GJaxbMappingModel.class);
	    tablesMapping.put(mappingModel.getTable().get(0).getTableName(), mappingModel.getTable().get(0));

	    // -----------------------------------------------------
	    // execute
	    // -----------------------------------------------------
	    execute("CALL FILE_TABLE('" + quoteLiteral(String.valueOf(parameters.getUrl())) + "', '" + quoteLiteral(tableName) + "');");
	    // -----------------------------------------------------
	    // select
	    // -----------------------------------------------------
	    ResultSet rs = executeQuery("SELECT count(*) FROM `" + tableName + "`");
	    System.out.println(rs.toString());

	    // -----------------------------------------------------
	    // Show
	    // -----------------------------------------------------
	    List<Map<String, Object>> list = getResult(rs);
	    // getResult keys values by column name, so the count appears under COUNT(*). The cast
	    // needs the value to come back as a Long.
	    long count = (long) list.get(0).get("COUNT(*)");
	    response.setCount(count);

	    return response;

	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}
    }

    /**
     * Runs the request's SQL text as given. Conversion only works when findTables finds a single
     * table name after FROM and that table has a registered mapping.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbQueryResponse query(fr.belmerix.gind.gis.core_gis.GJaxbQuery parameters) throws FaultMessage {
	GJaxbQueryResponse response = new GJaxbQueryResponse();

	try {
	    ResultSet rs = executeQuery(parameters.getQuery());

	    // -----------------------------------------------------
	    // Show
	    // -----------------------------------------------------
	    List<Map<String, Object>> list = getResult(rs);

	    System.out.println("results:\n" + list);

	    // -----------------------------------------------------
	    // convert to generic model
	    // -----------------------------------------------------
	    GJaxbGenericModel genModel = new GJaxbGenericModel();
	    // The table names are parsed once from the query and shared by every row, because
	    // convertToNode needs them to pick the mapping.
	    List<String> tables = findTables(parameters.getQuery());
	    for (Map<String, Object> map : list) {
		GJaxbNode node = convertToNode(map, tables);
		genModel.getNode().add(node);
	    }

	    response.setSingle(new GJaxbQueryResponse.Single());
	    response.getSingle().setGenericModel(genModel);

	    System.out.println("list: " + list);
	    return response;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}
    }

    /**
     * Finds the table list between the first " from " and the last " where ", ignoring case but
     * keeping the original spelling. For example, SELECT * FROM `roads` WHERE x=1 gives [roads].
     * Comma-separated entries are trimmed and their backticks removed.
     */
    private List<String> findTables(String query) throws Exception {
	String ts = query.toLowerCase();
	String res = null;

	if (ts.indexOf(" from ")==-1) {
	    throw new Exception("No tables found!!!");
	}

	// This test always holds once the check above passes. Positions come from the lower-cased copy
	// but are applied to the original, which works because both strings keep the same length.
	if (ts.indexOf(" from ")>=0) {
	    res = query.substring(ts.indexOf(" from ")+" from ".length());
	    ts = ts.substring(ts.indexOf(" from ")+" from ".length());
	}

	if (ts.lastIndexOf(" where ")>=0) {
	    res = res.substring(0, ts.lastIndexOf(" where "));
	    ts = ts.substring(0, ts.lastIndexOf(" where "));
	}

	List<String> l = new ArrayList();
	for (String table: Arrays.asList(res.split(","))) {
	    l.add(table.trim().replace("`", ""));
	}
	return l;
    }

    /**
     * Builds one node per row with a fresh random id, the mapped concept as type, and one property
     * per properties mapping. Each property's value comes from its source column, or from its
     * source constant when no column is named, converted with toString.
     */
    private GJaxbNode convertToNode(Map<String, Object> row, List<String> tablesNames) throws Exception {
	GJaxbNode node = new GJaxbNode();
	if (tablesNames.size() == 0) {
	    throw new Exception("No tables found!!!");
	}
	if (tablesNames.size() > 1) {
	    throw new Exception("Several tables found!!! Not supported fro now!!!");
	}
	GJaxbTable table = tablesMapping.get(tablesNames.get(0));
	node.setId("gis_node_"+UUID.randomUUID());
	node.setType(table.getConceptName());

	for (GJaxbPropertiesMapping propMapping : table.getPropertiesMapping()) {
	    // Only single-source mappings are accepted, and the source list must not be empty because
	    // element 0 is read.
	    if (propMapping.getSource().size() > 1) {
		throw new Exception("Several columnNames found!!! Not supported fro now!!!");
	    }
	    GJaxbProperty prop = null;
	    if (propMapping.getSource().get(0).getColumnName() != null) {
		Object value = row.get(propMapping.getSource().get(0).getColumnName());
		prop = GenericModelHelper.createProperty(propMapping.getTarget().getPropertyName(), ((value != null) ? value.toString() : null));
	    } else if (propMapping.getSource().get(0).getConstant() != null) {
		Object value = propMapping.getSource().get(0).getConstant();
		prop = GenericModelHelper.createProperty(propMapping.getTarget().getPropertyName(), ((value != null) ? value.toString() : null));
	    }
	    node.getProperty().add(prop);
	}

	// The geometry is read from the THE_GEOM column. Multipolygons become an area, points become a
	// point and multilinestrings become a polyline; any other type or a null value throws.
	Object geom = row.get("THE_GEOM");

	if (geom instanceof MultiPolygon) {
	    MultiPolygon polygon = (MultiPolygon) geom;
	    // Geometries in another SRID are reprojected to WGS84 (4326) in an extra SQL round trip
	    // that uses the geometry's WKT text. The answer is taken from the first column of the
	    // first row.
	    if (table.getSrid() != 4326) {
		ResultSet rs = executeQuery("SELECT ST_Transform(ST_GeomFromText('" + geom + "', " + table.getSrid() + "), 4326);");
		List<Map<String, Object>> list = getResult(rs);
		polygon = (MultiPolygon) list.get(0).values().iterator().next();
	    }
	    System.out.println("polygon: " + polygon);
	    node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
	    node.getGeoLocalisation().setArea(new GJaxbNode.GeoLocalisation.Area());
	    // getCoordinates flattens every ring of every polygon into a single point list. x is
	    // longitude and y is latitude, each narrowed to float.
	    for (Coordinate coord : polygon.getCoordinates()) {
		GJaxbNode.GeoLocalisation.Area.Point point = new GJaxbNode.GeoLocalisation.Area.Point();
		point.setLatitude(new Float(coord.y).floatValue());
		point.setLongitude(new Float(coord.x).floatValue());
		node.getGeoLocalisation().getArea().getPoint().add(point);
	    }
	} else if (geom instanceof Point) {
	    Point point = (Point) geom;
	    if (table.getSrid() != 4326) {
		ResultSet rs = executeQuery("SELECT ST_Transform(ST_GeomFromText('" + geom + "', " + table.getSrid() + "), 4326);");
		List<Map<String, Object>> list = getResult(rs);
		point = (Point) list.get(0).values().iterator().next();
	    }
	    System.out.println("point: " + point);
	    node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
	    node.getGeoLocalisation().setPoint(new GJaxbNode.GeoLocalisation.Point());
	    node.getGeoLocalisation().getPoint().setLatitude(new Float(point.getCoordinate().y).floatValue());
	    node.getGeoLocalisation().getPoint().setLongitude(new Float(point.getCoordinate().x).floatValue());
	} else if (geom instanceof MultiLineString) {
	    MultiLineString line = (MultiLineString) geom;
	    if (table.getSrid() != 4326) {
		ResultSet rs = executeQuery("SELECT ST_Transform(ST_GeomFromText('" + geom + "', " + table.getSrid() + "), 4326);");
		List<Map<String, Object>> list = getResult(rs);
		line = (MultiLineString) list.get(0).values().iterator().next();
	    }
	    System.out.println("point: " + line);
	    node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
	    node.getGeoLocalisation().setPolyline(new GJaxbNode.GeoLocalisation.Polyline());
	    for (Coordinate coord : line.getCoordinates()) {
		GJaxbNode.GeoLocalisation.Polyline.Point point = new GJaxbNode.GeoLocalisation.Polyline.Point();
		point.setLatitude(new Float(coord.y).floatValue());
		point.setLongitude(new Float(coord.x).floatValue());
		node.getGeoLocalisation().getPolyline().getPoint().add(point);
	    }
	} else {
	    throw new Exception("Geometry not supported!!!");
	}

	return node;
    }

    /**
     * Searches every mapped table for shapes that contain the point. The point is written as WKT
     * in longitude-latitude order and reprojected from 4326 into each table's SRID. Each query
     * also selects ST_Area, and the nodes from all tables are merged before nesting.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng parameters) throws FaultMessage {
	GJaxbFindConceptsFromLatLngResponse res = new GJaxbFindConceptsFromLatLngResponse();

	try {
	    GJaxbGenericModel genModel = new GJaxbGenericModel();
	    for (Map.Entry<String, GJaxbTable> entry : tablesMapping.entrySet()) {
		int srid = entry.getValue().getSrid();
		String tableName = entry.getKey().trim();
		GJaxbQuery request = new GJaxbQuery();
		request.setQuery("SELECT *, ST_Area(`" + tableName + "`.THE_GEOM) FROM `" + tableName + "` WHERE ST_Contains(`" + tableName + "`.THE_GEOM, ST_Transform(ST_GeomFromText('POINT(" + parameters.getPoint().getLongitude() + " " + parameters.getPoint().getLatitude() + ")', 4326), " + srid + "))");
		GJaxbQueryResponse resp = query(request);
		genModel.getNode().addAll(resp.getSingle().getGenericModel().getNode());
	    }
	    findParentNode(genModel);
	    res.setGenericModel(genModel);
	    return res;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}

    }

    /**
     * Parses each node's area property, sorts the nodes from largest to smallest, and makes each
     * node the child of the one before it. For example, areas 100, 20 and 5 give 20 the parent 100
     * and give 5 the parent 20. Nodes with equal areas share a list and end up chained to each
     * other.
     */
    private void findParentNode(GJaxbGenericModel genModel) {
	SortedMap<Float, List<GJaxbNode>> orderByArea = new TreeMap<Float, List<GJaxbNode>>();
	for (GJaxbNode node : genModel.getNode()) {
	    orderByArea.computeIfAbsent(Float.parseFloat(GenericModelHelper.findProperty("area",node.getProperty()).getValue()), k -> new ArrayList<>()).add(node);
	}
	GJaxbNode parentNode = null;

	List<GJaxbNode> croissantOrder = new ArrayList<>();
	for (List<GJaxbNode> nodes : orderByArea.values()) {
	    croissantOrder.addAll(nodes);
	}
	// The TreeMap iterates in ascending order, so reversing it puts the largest area first; that
	// node keeps no parent.
	Collections.reverse(croissantOrder);
	for (GJaxbNode node : croissantOrder) {
	    if (parentNode != null) {
		node.setParentNode(parentNode);
	    }
	    parentNode = node;
	}
    }

    /**
     * Answers at once with a random query id, while a single background thread runs the search and
     * sends each found node to the callback address one at a time. Failures there are only logged.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse findConceptsInsideArea(fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea parameters) throws FaultMessage {
	GJaxbFindConceptsInsideAreaResponse res = new GJaxbFindConceptsInsideAreaResponse();
	ExecutorService service4 = null;
	try {
	    service4 = Executors.newSingleThreadScheduledExecutor();
	    service4.execute(new Runnable() {

		public void run() {
		    try {
			GJaxbPolygon polygon = parameters.getPolygon();
			// Builds a single-ring WKT multipolygon from the request points in longitude-latitude
			// order, trimming the last separator. For example, points lat 1 lon 2 and lat 3 lon 4
			// give MULTIPOLYGON (((2 1, 4 3))).
			String multiPolygon = "MULTIPOLYGON (((";
			for (GJaxbPoint point : polygon.getPoint()) {
			    multiPolygon += point.getLongitude() + " " + point.getLatitude() + ", ";
			}
			multiPolygon = multiPolygon.substring(0, multiPolygon.length() - ", ".length());
			multiPolygon += ")))";
			String finalMultiPolygon = multiPolygon;
			// One statistic object is shared by every callback of this request. Callbacks are
			// queued until all tables have been queried, so each one sends the final found count,
			// while the received count stays 0.
			GJaxbReceiveConceptContainedInArea.Statistic stat = new GJaxbReceiveConceptContainedInArea.Statistic();
			stat.setNumberNodesFound(0);
			stat.setNumberNodesReceived(0);
			int numberFound = 0;
			List<Runnable> pending = new ArrayList<>();
			for (Map.Entry<String, GJaxbTable> entry : tablesMapping.entrySet()) {
			    CoreGisCallbackClient client = new CoreGisCallbackClient(parameters.getCallbackAddress());
			    int srid = entry.getValue().getSrid();
			    String tableName = entry.getKey().trim();
			    GJaxbTable table = entry.getValue();
			    String query = "";
			    // Polygon and point tables match only shapes wholly inside the area and also
			    // select ST_Area. Other types match any shape that intersects the area.
			    if (!GJaxbTypeType.POLYGON.equals(table.getType()) && !GJaxbTypeType.POINT.equals(table.getType())) {
				query = "SELECT * FROM `" + tableName + "` WHERE ST_Intersects(ST_Transform(ST_GeomFromText('" + finalMultiPolygon + "', 4326), " + srid + "), `" + tableName + "`.THE_GEOM)";
			    } else {
				query = "SELECT *, ST_Area(`" + tableName + "`.THE_GEOM) FROM `" + tableName + "` WHERE ST_Contains(ST_Transform(ST_GeomFromText('" + finalMultiPolygon + "', 4326), " + srid + "), `" + tableName + "`.THE_GEOM)";
			    }
			    ResultSet rs = executeQuery(query);
			    System.out.println("avant get result");
			    List<Map<String, Object>> list = getResult(rs);
			    System.out.println("apres get result: " + list.size());
			    numberFound += list.size();
			    stat.setNumberNodesFound(numberFound);
			    List<String> tables = findTables(query);
			    for (Map<String, Object> map : list) {
				// Each row becomes a queued task that converts the row and sends it through the
				// client created for its table. A failed row is logged and the rest still run.
				pending.add(new Runnable() {
				    
				    @Override
				    public void run() {
					try {
					    GJaxbNode node = convertToNode(map, tables);
					    GJaxbGenericModel genModel = new GJaxbGenericModel();
					    genModel.getNode().add(node);
					    GJaxbReceiveConceptContainedInArea respCpt = new GJaxbReceiveConceptContainedInArea();
					    respCpt.getParam().addAll(parameters.getParam());
					    respCpt.setGenericModel(genModel);
					    respCpt.setStatistic(stat);
					    
					    client.receiveConceptContainedInArea(respCpt);
					} catch (Exception e) {
					    e.printStackTrace();
					    LOG.log(Level.SEVERE, e.getMessage(), e);
					}	    
				    }
				});			
			    }
			}
			stat.setNumberNodesFound(numberFound);
			ExecutorService service3 = Executors.newSingleThreadExecutor();
			for (Runnable r : pending) {
			    service3.execute(r);
			}
			// shutdown stops new tasks, but the queued callbacks still run in order on their own
			// thread.
			service3.shutdown();
		    } catch (Exception e) {
			e.printStackTrace();
			LOG.log(Level.SEVERE, e.getMessage(), e);
		    }
		}
	    });
	    // The outer task keeps running after shutdown, so the response can return before any table
	    // is queried.
	    service4.shutdown();
	    res.setQueryId("qis_query_id_" + UUID.randomUUID());
	    return res;
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}
    }

    /**
     * Stores the zip under the given name, then loads the first file with the extension shp found
     * in the unpacked directory. The reported table name is that file name with its last extension
     * removed, for example roads.shp gives roads.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse deployShpFile(fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile parameters) throws FaultMessage {
	GJaxbDeployShpFileResponse response = new GJaxbDeployShpFileResponse();

	try {
	    DataHandler zip = parameters.getPackage().getZip();
	    RepositoryManager.RepositoryResult repoResult = repositoryManager.addResource(parameters.getName(), zip);

	    File dir = repoResult.getMainDirectory();
	    File shpFile = null;
	    for (File f : FileUtil.getAllFiles(dir)) {
		if ("shp".equals(FileUtil.getExtension(f.getName()))) {
		    shpFile = f;
		    break;
		}
	    }

	    if (shpFile == null) {
		throw new Exception("shpFile cannot be null!!!");
	    }

	    // Table name is the shp file name without its extension, whatever the path separator
	    String tableName = shpFile.getName().substring(0, shpFile.getName().lastIndexOf("."));

	    GJaxbLoadShpFile request = new GJaxbLoadShpFile();
	    // The file URI goes through loadShpFile, so the mapping file must sit beside the shapefile
	    // in the unpacked archive.
	    request.setUrl(shpFile.toURI().toURL().toString());
	    GJaxbLoadShpFileResponse resp = loadShpFile(request);
	    response.setCount(resp.getCount());
	    response.setTableName(tableName);

	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}
	return response;
    }

    /**
     * The name is checked, then the table is dropped, the repository resource stored under that
     * name is deleted, and the mapping stored under that name is removed, in that order. An
     * exception at any step skips the steps after it.
     */
    public fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse undeployShpFile(fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile parameters) throws FaultMessage {
	GJaxbUndeployShpFileResponse res = new GJaxbUndeployShpFileResponse();
	try {
	    String tableName = checkTableName(parameters.getTableName());
	    execute("DROP TABLE `" + tableName +"`");
	    repositoryManager.deleteResource(tableName);

	    tablesMapping.remove(tableName);
	    return res;

	} catch (Exception e) {
	    e.printStackTrace();
	    throw new FaultMessage(e.getMessage(), e);
	}
    }

    /**
     * Doubles single quotes so the value can be placed inside an SQL string literal, for example
     * l'eau becomes l''eau.
     */
    private static String quoteLiteral(String value) {
	return value.replace("'", "''");
    }

    /**
     * Table names are wrapped in backticks when placed into SQL, so a name containing a backtick,
     * or a null name, is rejected.
     */
    private static String checkTableName(String tableName) throws Exception {
	if (tableName == null || tableName.indexOf('`') >= 0) {
	    throw new Exception("Invalid table name: " + tableName);
	}
	return tableName;
    }

    /**
     * Lists one entry for each mapping currently registered and returns an empty list when none
     * are loaded.
     */
    @Override
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(GJaxbGetShpFilesStored parameters) throws FaultMessage {
	GJaxbGetShpFilesStoredResponse res = new GJaxbGetShpFilesStoredResponse();
	for (GJaxbTable table : tablesMapping.values()) {
	    GJaxbGetShpFilesStoredResponse.ShpFiles shps = new GJaxbGetShpFilesStoredResponse.ShpFiles();
	    shps.setName(table.getName());
	    shps.setClassifier(table.getClassifier());
	    shps.setTableName(table.getTableName());
	    res.getShpFiles().add(shps);
	}

	return res;
    }
}
