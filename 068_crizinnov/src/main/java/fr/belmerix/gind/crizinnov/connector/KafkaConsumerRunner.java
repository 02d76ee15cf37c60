/*
 * Polls a Kafka subscription on its own thread and forwards each message value to the connector
 * resource as a CEA model. The closed flag and wakeup let another thread end the loop, and the
 * consumer is then closed on the polling thread itself.
 */
package fr.belmerix.gind.crizinnov.connector;

import fr.belmerix.gind.crizinnov.RioCrizLabConnectorResource;
import fr.belmerix.gind.crizinnov.to.CeaModelTO;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.errors.WakeupException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaConsumerRunner implements Runnable {
	private static Logger LOG = LoggerFactory.getLogger(KafkaConsumerRunner.class.getName());

	private final AtomicBoolean closed = new AtomicBoolean(false);
	private final KafkaConsumer<String, String> consumer;
	private RioCrizLabConnectorResource connector = null;

	public KafkaConsumerRunner(KafkaConsumer<String, String> consumer, RioCrizLabConnectorResource connector) {
		this.consumer = consumer;
		this.connector = connector;
	}

	@Override
	public void run() {
		try {
			consumer.subscribe(Arrays.asList("topic"));
			// closed is checked once per poll, so after shutdown the loop ends once the current
			// batch is done, or at once when wakeup breaks out of poll.
			while (!closed.get()) {
				ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(10000));
				// Handle new records
				for (ConsumerRecord<String, String> record : records) {
					System.out.printf("offset = %d, key = %s, value = %s%n", record.offset(), record.key(),
							record.value());
					CeaModelTO ceaModel = new CeaModelTO();
					ceaModel.setCea_model(record.value());
					// Collaboration and knowledge-space names stay empty; only the record value
					// carries data.
					ceaModel.setCollaborationName("");
					ceaModel.setKnowledgeSpaceName("");
					try {
						this.connector.pushCEAModel(ceaModel);
					} catch (Exception e) {
						LOG.error("Impossible to push CEA Model !!!", e);
					}
				}
			}
		} catch (WakeupException e) {
			// Ignore exception if closing
			if (!closed.get())
				throw e;
		} finally {
			consumer.close();
		}
	}

	// Can be called from a separate thread to stop the polling loop
	public void shutdown() {
		// closed must be set before wakeup so that the WakeupException handler in run sees true
		// and swallows the exception instead of rethrowing it.
		closed.set(true);
		consumer.wakeup();
	}
}
