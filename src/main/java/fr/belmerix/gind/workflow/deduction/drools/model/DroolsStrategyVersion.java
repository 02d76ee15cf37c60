package fr.belmerix.gind.workflow.deduction.drools.model;

/**
 * One version of the rules of a Drools strategy: its number, status (DRAFT or PUBLISHED), DRL
 * source, the checksum of the published source, and when it was created and published.
 */
public class DroolsStrategyVersion {

	private int version;
	private String status;
	private String ruleSource;
	private String checksum;
	private String createdAt;
	private String publishedAt;

	public DroolsStrategyVersion() {
	}

	public DroolsStrategyVersion(DroolsStrategyVersion source) {
		this.version = source.version;
		this.status = source.status;
		this.ruleSource = source.ruleSource;
		this.checksum = source.checksum;
		this.createdAt = source.createdAt;
		this.publishedAt = source.publishedAt;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRuleSource() {
		return ruleSource;
	}

	public void setRuleSource(String ruleSource) {
		this.ruleSource = ruleSource;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getPublishedAt() {
		return publishedAt;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}
}
