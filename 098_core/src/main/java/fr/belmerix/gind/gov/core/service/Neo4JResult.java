/*
 * Reads every record of a driver Result at construction and wraps each one in a Neo4JRecord.
 * singleRecord is set only when there is exactly one record.
 */
package fr.belmerix.gind.gov.core.service;

import java.util.ArrayList;
import java.util.List;

import org.neo4j.driver.Result;

public class Neo4JResult {

	private Neo4JRecord singleRecord = null;
	private List<Neo4JRecord> records = new ArrayList<Neo4JRecord>();

	public Neo4JResult(Result result) {
		analyseResult(result);
	}

	private void analyseResult(Result result) {
		try {
			// list() consumes the whole result, so it cannot be read again afterwards.
			List<org.neo4j.driver.Record> rs = result.list();

			for (org.neo4j.driver.Record r : rs) {
				records.add(new Neo4JRecord(r));
			}

			// With zero or several records, singleRecord stays null.
			if (records.size() == 1) {
				singleRecord = records.get(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Return the record only if there is only one record.
	 * 
	 * @return
	 */
	public Neo4JRecord getSingleRecord() {
		return singleRecord;
	}

	public List<Neo4JRecord> getRecords() {
		return records;
	}

}
