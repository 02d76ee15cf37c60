package fr.belmerix.gind.game_master;

import fr.belmerix.gind.game_master.data.GJaxbUpdateSensorControlerBackup;

/**
 * The game master, as the sensor controller reaches it: it keeps the backups of the controllers of
 * each game scenario.
 */
public interface GameMaster {

	public void updateSensorControlerBackup(GJaxbUpdateSensorControlerBackup parameters) throws FaultMessage;
}
