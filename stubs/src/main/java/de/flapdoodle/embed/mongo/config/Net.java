/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.mongo.config;

/**
 * Where the server listens.
 */
public final class Net {

	private final String bindIp;
	private final int port;
	private final boolean ipv6;

	private Net(String bindIp, int port, boolean ipv6) {
		this.bindIp = bindIp;
		this.port = port;
		this.ipv6 = ipv6;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getBindIp() {
		return bindIp;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return "Net{bindIp=" + bindIp + ", port=" + port + ", ipv6=" + ipv6 + "}";
	}

	public static final class Builder {

		private String bindIp = "localhost";
		private int port = 27017;
		private boolean ipv6 = false;

		public Builder bindIp(String bindIp) {
			this.bindIp = bindIp;
			return this;
		}

		public Builder port(int port) {
			this.port = port;
			return this;
		}

		public Builder isIpv6(boolean ipv6) {
			this.ipv6 = ipv6;
			return this;
		}

		public Net build() {
			return new Net(bindIp, port, ipv6);
		}
	}
}
