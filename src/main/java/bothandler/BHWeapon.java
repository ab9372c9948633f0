package bothandler;

/**
 * One weapon of the [WEAPON_APPLICATION_VALUES] section.
 */
public class BHWeapon {

    String weapon = "";
    String weaponName = "";
    String weaponRange = "";
    String weaponPower = "";
}
