/*
 * Runs as a thread body: creates the folder, registers it for create, modify and delete events,
 * then logs each event's kind and path until interrupted. Events are only logged.
 */
package fr.belmerix.gind.commons.utils.io;

import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches a directory (made when missing) from its own thread, and reports each file created,
 * changed or deleted in it, until the thread is interrupted.
 */
public class DirectoryListener implements Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(DirectoryListener.class.getName());

	private File directory = null;
	private Configuration conf = null;

	public DirectoryListener(String directory, Configuration conf) {
		this(new File(directory), conf);
	}

	public DirectoryListener(File directory, Configuration conf) {
		this.directory = directory;
		this.conf = conf;
	}

	public Configuration getConfiguration() {
		return conf;
	}

	@Override
	public void run() {
		try (WatchService watcher = FileSystems.getDefault().newWatchService()) {
			// Created before registering, since registering a missing folder fails.
			directory.mkdirs();
			// Only direct entries are watched, not subfolders.
			directory.toPath().register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
			while (!Thread.currentThread().isInterrupted()) {
				// Blocks until events arrive; an interrupt here throws InterruptedException and
				// ends the loop.
				WatchKey key = watcher.take();
				for (WatchEvent<?> event : key.pollEvents()) {
					// OVERFLOW means events were lost and carries no file name, so only the folder
					// is logged.
					if (event.kind() == StandardWatchEventKinds.OVERFLOW) {
						LOG.info(event.kind().name() + ": " + directory);
						continue;
					}
					LOG.info(event.kind().name() + ": " + directory.toPath().resolve((Path) event.context()));
				}
				// Without reset the key gets no further events.
				key.reset();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag that take cleared.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// Other failures, such as registering, end the watch with a warning.
			LOG.warn("Cannot watch " + directory + ": " + e.getMessage());
		}
	}
}
