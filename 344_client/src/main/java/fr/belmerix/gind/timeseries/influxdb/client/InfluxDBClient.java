/*
 * Wraps one InfluxDB connection opened in the constructor, and every later call goes through that
 * single handle until close. createDatabase and setRetentionPolicy send InfluxQL statements and
 * then make the new database or policy the default for later writes.
 */
package fr.belmerix.gind.timeseries.influxdb.client;

import org.influxdb.InfluxDB;
import org.influxdb.InfluxDBFactory;
import org.influxdb.dto.Point;
import org.influxdb.dto.Query;
import org.influxdb.dto.QueryResult;

public class InfluxDBClient {

	private String address = null;
	private InfluxDB influxDB = null;
	
	public InfluxDBClient(String address) throws Exception {
		// Falls back to the login and password "root"/"root".
		this(address, "root", "root");
	}

	public InfluxDBClient(String address, String login, String pwd) throws Exception {
		this.address = address;
		influxDB = InfluxDBFactory.connect(address, login, pwd);
	}

	public String getAddress() {
		return address;
	}

	public void createDatabase(String databaseName) {
		influxDB.query(new Query("CREATE DATABASE " + databaseName));
		setDatabase(databaseName);
	}

	public void setDatabase(String databaseName) {
		influxDB.setDatabase(databaseName);
	}
	
	public void setRetentionPolicy(String name, String rule, String databaseName) {
		// The rule text is appended as given after the database name, so it must hold the rest of
		// the policy clause.
		influxDB.query(new Query("CREATE RETENTION POLICY " + name + " ON " + databaseName + " " + rule));
		influxDB.setRetentionPolicy(name);
	}
	
	public void write(Point point) {
		influxDB.write(point);
	}
	
	public QueryResult query(String query) {
		QueryResult queryResult = influxDB.query(new Query(query));
		
		return queryResult;
	}
	
	public void close() {
		influxDB.close();
	}
}
