/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.mongo.commands;

/**
 * The mongod options; the in-process server has no use for them, so they are only kept.
 */
public final class MongodArguments {

	private int syncDelay = 0;
	private boolean useNoPrealloc = true;
	private boolean useSmallFiles = true;
	private boolean useNoJournal = true;
	private boolean enableTextSearch = false;

	private MongodArguments() {
	}

	public static MongodArguments defaults() {
		return new MongodArguments();
	}

	private MongodArguments copy() {
		MongodArguments copy = new MongodArguments();
		copy.syncDelay = syncDelay;
		copy.useNoPrealloc = useNoPrealloc;
		copy.useSmallFiles = useSmallFiles;
		copy.useNoJournal = useNoJournal;
		copy.enableTextSearch = enableTextSearch;
		return copy;
	}

	public MongodArguments withSyncDelay(int syncDelay) {
		MongodArguments copy = copy();
		copy.syncDelay = syncDelay;
		return copy;
	}

	public MongodArguments withUseNoPrealloc(boolean useNoPrealloc) {
		MongodArguments copy = copy();
		copy.useNoPrealloc = useNoPrealloc;
		return copy;
	}

	public MongodArguments withUseSmallFiles(boolean useSmallFiles) {
		MongodArguments copy = copy();
		copy.useSmallFiles = useSmallFiles;
		return copy;
	}

	public MongodArguments withUseNoJournal(boolean useNoJournal) {
		MongodArguments copy = copy();
		copy.useNoJournal = useNoJournal;
		return copy;
	}

	public MongodArguments withEnableTextSearch(boolean enableTextSearch) {
		MongodArguments copy = copy();
		copy.enableTextSearch = enableTextSearch;
		return copy;
	}

	@Override
	public String toString() {
		return "MongodArguments{syncDelay=" + syncDelay + ", useNoPrealloc=" + useNoPrealloc + ", useSmallFiles=" + useSmallFiles
				+ ", useNoJournal=" + useNoJournal + ", enableTextSearch=" + enableTextSearch + "}";
	}
}
