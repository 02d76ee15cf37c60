/*
 * Answers the three find_gis operations by running spatial SQL over every table in the store's
 * table mapping and turning matching rows into generic-model nodes. The polygon search returns
 * only a query id at once and does its querying and sending on background threads, with each found
 * node posted alone to the caller's callback address. The bounding-box search queries in the
 * calling thread and sends the nodes in the background. The point search sends no callbacks; it
 * returns every match in its response. All three rely on the store given to the constructor for
 * the table mapping, query execution and row-to-node conversion.
 */
package fr.belmerix.gind.h2gis.gis;

import fr.belmerix.gind.find.gis.client.FindGisCallbackClient;
import fr.belmerix.gind.gis.find_gis.FaultMessage;
import fr.belmerix.gind.gis.find_gis.FindGis;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygonResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbPoint;
import fr.belmerix.gind.gis.find_gis.GJaxbPolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInPolygon;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTable;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTypeType;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds this class as the SOAP endpoint described by the WSDL, with its operations taken from the
 * FindGis interface.
 */
@WebService(serviceName = "find_gis", portName = "find_gisSOAP", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", wsdlLocation = "wsdl/find-gis.wsdl", endpointInterface = "fr.belmerix.gind.gis.find_gis.FindGis")
public class H2GISFindGisImpl implements FindGis {

	private static final Logger LOG = LoggerFactory.getLogger(H2GISFindGisImpl.class.getName());
	/**
	 * Set once by the constructor and shared by all operations and their background tasks.
	 */
	private H2GISStoreGisImpl storeConnexion = null;

	public H2GISFindGisImpl(H2GISStoreGisImpl storeConnexion) {
		this.storeConnexion = storeConnexion;
	}

	public H2GISStoreGisImpl getStoreConnexion() {
		return storeConnexion;
	}

	/**
	 * The caller gets only the query id; results arrive later as receiveConceptContainedInPolygon
	 * calls tagged with it. Errors inside the background work are logged and never reach the
	 * caller as a FaultMessage.
	 */
	@Override
	public GJaxbFindConceptsInsidePolygonResponse findConceptsInsidePolygon(GJaxbFindConceptsInsidePolygon parameters) throws FaultMessage {
		GJaxbFindConceptsInsidePolygonResponse res = new GJaxbFindConceptsInsidePolygonResponse();
		try {
			final String queryId = "qis_query_id_" + UUID.randomUUID();

			// Runs the whole search on one thread; the shutdown after submitting lets that task
			// finish and then ends the thread.
			ExecutorService service = Executors.newSingleThreadScheduledExecutor();
			service.execute(new Runnable() {
				public void run() {
					try {
						GJaxbPolygon polygon = parameters.getPolygon();
						// Builds a closed WKT ring in longitude-latitude order by repeating the
						// first point at the end. For example, points (lon 1, lat 2), (3, 4), (5,
						// 6) give "MULTIPOLYGON (((1 2, 3 4, 5 6, 1  2)))". An empty point list
						// makes get(0) throw, so the outer catch logs it and no callback is sent.
						String multiPolygon = "MULTIPOLYGON (((";
						for (GJaxbPoint point : polygon.getPoint()) {
							multiPolygon += point.getLongitude() + " " + point.getLatitude() + ", ";
						}
						GJaxbPoint p1 = polygon.getPoint().get(0);
						multiPolygon += p1.getLongitude() + "  " + p1.getLatitude();
						multiPolygon += ")))";

						final String mp = multiPolygon;

						// One Statistic object is shared by every message. Its found count is set
						// only after all tables are queried and before any message task runs, so
						// every message carries the total over all tables, while received stays 0.
						GJaxbReceiveConceptContainedInPolygon.Statistic stat = new GJaxbReceiveConceptContainedInPolygon.Statistic();
						stat.setNumberNodesFound(0);
						stat.setNumberNodesReceived(0);
						int numberFound = 0;
						// Message tasks are collected rather than sent at once so that the total
						// found count is known before the first send.
						final List<Runnable> pending = new ArrayList<Runnable>();
						for (Map.Entry<String, GJaxbTable> entry : getStoreConnexion().getTablesMapping().entrySet()) {
							// A new callback client is made per table and shared by that table's
							// row tasks.
							FindGisCallbackClient client = new FindGisCallbackClient(parameters.getCallbackAddress());

							String tableName = entry.getKey().trim();
							GJaxbTable table = entry.getValue();

							String query = "";
							// Polygon and point tables need the geometry wholly inside the area
							// (ST_Contains), with its ST_Area as an extra column; other types
							// match on any intersection. The && bounding-box overlap test comes
							// first in both forms, and 4326 is the WGS 84 longitude/latitude SRID.
							if (GJaxbTypeType.POLYGON.equals(table.getType()) || GJaxbTypeType.POINT.equals(table.getType())) {
								query = "SELECT *, ST_Area(`" + tableName + "`.THE_GEOM) FROM `" + tableName + "` WHERE `" + tableName + "`.THE_GEOM && ST_GeomFromText('" + mp + "', 4326) AND ST_Contains(ST_GeomFromText('" + mp + "', 4326), `"
										+ tableName + "`.THE_GEOM)";
							} else {
								query = "SELECT * FROM `" + tableName + "` WHERE ST_GeomFromText('" + mp + "', 4326) && `" + tableName + "`.THE_GEOM AND ST_Intersects(ST_GeomFromText('" + mp + "', 4326), `" + tableName + "`.THE_GEOM)";
							}
							// Rows are copied into maps before the statement is closed, so the
							// tasks below never touch the ResultSet.
							ResultSet rs = getStoreConnexion().executeQuery(query);
							List<Map<String, Object>> list = getStoreConnexion().getResult(rs);
							rs.getStatement().close();

							numberFound += list.size();

							// The table names found in the query text are passed to convertToNode
							// for every row of this table.
							final List<String> tables = getStoreConnexion().findTables(query);

							for (Map<String, Object> map : list) {
								pending.add(new Runnable() {
									public void run() {
										try {
											GJaxbNode node = getStoreConnexion().convertToNode(map, tables);

											GJaxbGenericModel genModel = new GJaxbGenericModel();
											genModel.getNode().add(node);

											GJaxbReceiveConceptContainedInPolygon respCpt = new GJaxbReceiveConceptContainedInPolygon();
											respCpt.setQueryId(queryId);
											respCpt.getParam().addAll(parameters.getParam());
											respCpt.setGenericModel(genModel);
											respCpt.setStatistic(stat);

											client.receiveConceptContainedInPolygon(respCpt);
										} catch (Exception e) {
											e.printStackTrace();
											LOG.error(e.getMessage(), e);
										}
									}
								});
							}
						}
						stat.setNumberNodesFound(numberFound);
						// One thread sends the messages one at a time, in table-then-row order;
						// shutdown still lets every queued task run.
						ExecutorService nodeService = Executors.newSingleThreadExecutor();
						for (Runnable r : pending) {
							nodeService.execute(r);
						}
						nodeService.shutdown();
					} catch (Exception e) {
						e.printStackTrace();
						LOG.error(e.getMessage(), e);
					}
				}
			});
			service.shutdown();
			res.setQueryId(queryId);
			return res;

		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * Runs synchronously and returns every node from all tables in one model. Any failed query or
	 * lookup turns into a FaultMessage, and no partial result is returned.
	 */
	@Override
	public fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLng parameters) throws FaultMessage {
		GJaxbFindConceptsFromLatLngResponse res = new GJaxbFindConceptsFromLatLngResponse();
		try {

			GJaxbGenericModel genModel = new GJaxbGenericModel();

			for (Map.Entry<String, GJaxbTable> entry : getStoreConnexion().getTablesMapping().entrySet()) {

				String tableName = entry.getKey().trim();

				GJaxbQuery request = new GJaxbQuery();
				// Keeps only geometries that contain the point, built as "POINT(lon lat)". For
				// example, longitude 2.35 and latitude 48.85 give "POINT(2.35 48.85)".
				request.setQuery("SELECT *, ST_Area(`" + tableName + "`.THE_GEOM) FROM `" + tableName + "` WHERE ST_Contains(`" + tableName + "`.THE_GEOM, ST_GeomFromText('" + "POINT(" + parameters.getPoint().getLongitude() + " " + parameters.getPoint().getLatitude() + ")', 4326))");

				GJaxbQueryResponse resp = getStoreConnexion().query(request);

				// The store's query reply is expected to hold a single result whose model's nodes
				// are appended.
				genModel.getNode().addAll(resp.getSingle().getGenericModel().getNode());

			}

			// add parent Node to each Node.
			getStoreConnexion().findParentNode(genModel);

			res.setGenericModel(genModel);

		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

		return res;
	}

	/**
	 * Unlike the polygon search, the querying happens in the calling thread, so SQL errors reach
	 * the caller as a FaultMessage; only the callbacks are sent in the background.
	 */
	@Override
	public fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse findConceptsInsideBBox(fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox parameters) throws FaultMessage {
		LOG.info("Executing operation findConceptsInsideBBox");
		GJaxbFindConceptsInsideBBoxResponse res = new GJaxbFindConceptsInsideBBoxResponse();
		try {
			// the box as a polygon, corners from the left bottom one, counterclockwise
			GJaxbPoint lb = parameters.getLeftBottom().getPoint();
			GJaxbPoint rt = parameters.getRightTop().getPoint();
			// For example, left bottom (0, 0) and right top (2, 1) give "POLYGON ((0 0, 2 0, 2 1,
			// 0 1, 0 0))".
			String box = "POLYGON ((" + lb.getLongitude() + " " + lb.getLatitude() + ", " + rt.getLongitude() + " " + lb.getLatitude() + ", " + rt.getLongitude() + " " + rt.getLatitude() + ", "
					+ lb.getLongitude() + " " + rt.getLatitude() + ", " + lb.getLongitude() + " " + lb.getLatitude() + "))";

			// the concepts are found at once, then sent one by one to the callback
			List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();
			for (Map.Entry<String, GJaxbTable> entry : getStoreConnexion().getTablesMapping().entrySet()) {
				String tableName = entry.getKey().trim();
				String query = null;
				// Same containment-or-intersection choice by table type as the polygon search, but
				// without the ST_Area column.
				if (GJaxbTypeType.POLYGON.equals(entry.getValue().getType()) || GJaxbTypeType.POINT.equals(entry.getValue().getType())) {
					query = "SELECT * FROM `" + tableName + "` WHERE `" + tableName + "`.THE_GEOM && ST_GeomFromText('" + box + "', 4326) AND ST_Contains(ST_GeomFromText('" + box + "', 4326), `" + tableName + "`.THE_GEOM)";
				} else {
					query = "SELECT * FROM `" + tableName + "` WHERE ST_GeomFromText('" + box + "', 4326) && `" + tableName + "`.THE_GEOM AND ST_Intersects(ST_GeomFromText('" + box + "', 4326), `" + tableName + "`.THE_GEOM)";
				}
				List<String> tables = getStoreConnexion().findTables(query);
				ResultSet rs = getStoreConnexion().executeQuery(query);
				List<Map<String, Object>> rows = getStoreConnexion().getResult(rs);
				// Rows are copied out first, so closing the statement here does not lose them.
				rs.getStatement().close();
				for (Map<String, Object> row : rows) {
					nodes.add(getStoreConnexion().convertToNode(row, tables));
				}
			}

			// The id is created only after every table query has succeeded, so a failed search
			// yields a fault and no id.
			String queryId = "qis_query_id_" + UUID.randomUUID();
			// Every message shares this Statistic, carrying the total node count across tables and
			// a received count of 0.
			GJaxbReceiveConceptContainedInBBox.Statistic stat = new GJaxbReceiveConceptContainedInBBox.Statistic();
			stat.setNumberNodesFound(nodes.size());
			stat.setNumberNodesReceived(0);
			// One client serves every message of this search.
			FindGisCallbackClient client = new FindGisCallbackClient(parameters.getCallbackAddress());
			// Sends each node in its own message, one at a time, in the order the nodes were
			// found; shutdown after queueing lets them all run.
			ExecutorService service = Executors.newSingleThreadExecutor();
			for (GJaxbNode node : nodes) {
				service.execute(new Runnable() {
					public void run() {
						try {
							GJaxbGenericModel genModel = new GJaxbGenericModel();
							genModel.getNode().add(node);
							GJaxbReceiveConceptContainedInBBox respCpt = new GJaxbReceiveConceptContainedInBBox();
							respCpt.setQueryId(queryId);
							respCpt.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
							respCpt.getProperty().addAll(parameters.getProperty());
							respCpt.setGenericModel(genModel);
							respCpt.setStatistic(stat);
							client.receiveConceptContainedInBBox(respCpt);
						} catch (Exception e) {
							// A failed send is only logged, and the executor continues with the
							// next node.
							LOG.error(e.getMessage(), e);
						}
					}
				});
			}
			service.shutdown();
			res.setQueryId(queryId);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
	}
}
