/*
 * Converts between integer scan-object codes, their text names and the scannable-type constants
 * imported from GBMSAPI_JAVA_ScannableBiometricTypes. Two mirrored lookup chains turn a code from
 * 1 to 105 into its name and back again, so a name produced by one chain gives back the same code
 * from the other. A mask of type flags can be expanded into the list of codes it covers. A single
 * code can also be mapped back to the one type constant of its group. Three predicates say whether
 * a single type value is flat, rolled or palm. Every member is static, there are no fields, and no
 * call order is required.
 */
package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

import java.util.ArrayList;
import java.util.List;

import static DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScannableBiometricTypes.*;

/**
 * Holds only static lookup methods and no fields, so it is used without an instance. The code
 * tables spread across its methods must be kept in step with each other. A code added to one chain
 * but not the others will get a name without a type, or appear in a list without a name.
 */
public class GBMSAPI_JAVA_ScanObjectsUtilities {

    /**
     * Maps a scan-object code to its fixed name by testing the code against each known value in
     * turn and returning on the first match. Codes 1 to 105 each have exactly one name, so the
     * order of the tests never changes the result. Any other value gets the fallback text; this
     * includes 0, negatives, and 106 or 107, which GBMSAPI_JAVA_GetObjArrayFromObType can produce.
     * Example: 12 fails the first eleven tests and returns ROLL_RIGHT_INDEX.
     */
    public static final String GBMSAPI_JAVA_GetStringFromObjectToScan(int ObjToScan){
        // Codes 1 to 10 are single flat fingers: the right hand first, from thumb to little, then
        // the left hand in the same order. Codes 11 to 20 repeat that layout for rolled fingers.
        if (ObjToScan == 1) return "FLAT_RIGHT_THUMB";
        if (ObjToScan == 2) return "FLAT_RIGHT_INDEX";
        if (ObjToScan == 3) return "FLAT_RIGHT_MIDDLE";
        if (ObjToScan == 4) return "FLAT_RIGHT_RING";
        if (ObjToScan == 5) return "FLAT_RIGHT_LITTLE";
        if (ObjToScan == 6) return "FLAT_LEFT_THUMB";
        if (ObjToScan == 7) return "FLAT_LEFT_INDEX";
        if (ObjToScan == 8) return "FLAT_LEFT_MIDDLE";
        if (ObjToScan == 9) return "FLAT_LEFT_RING";
        if (ObjToScan == 10) return "FLAT_LEFT_LITTLE";
        if (ObjToScan == 11) return "ROLL_RIGHT_THUMB";
        if (ObjToScan == 12) return "ROLL_RIGHT_INDEX";
        if (ObjToScan == 13) return "ROLL_RIGHT_MIDDLE";
        if (ObjToScan == 14) return "ROLL_RIGHT_RING";
        if (ObjToScan == 15) return "ROLL_RIGHT_LITTLE";
        if (ObjToScan == 16) return "ROLL_LEFT_THUMB";
        if (ObjToScan == 17) return "ROLL_LEFT_INDEX";
        if (ObjToScan == 18) return "ROLL_LEFT_MIDDLE";
        if (ObjToScan == 19) return "ROLL_LEFT_RING";
        if (ObjToScan == 20) return "ROLL_LEFT_LITTLE";
        if (ObjToScan == 21) return "SLAP_2_THUMBS";
        // Code 33 sits out of numeric order here, next to the other two-finger object. Each test
        // is an exact equality, so moving this line would not change any result.
        if (ObjToScan == 33) return "SLAP_2_INDEXES"; //0x021
        if (ObjToScan == 22) return "SLAP_4_LEFT";
        if (ObjToScan == 23) return "SLAP_4_RIGHT";
        if (ObjToScan == 24) return "SLAP_2_LEFT";
        if (ObjToScan == 25) return "SLAP_2_RIGHT";
        if (ObjToScan == 26) return "UPPER_HALF_PALM_LEFT";
        if (ObjToScan == 27) return "UPPER_HALF_PALM_RIGHT";
        if (ObjToScan == 28) return "LOWER_HALF_PALM_LEFT";
        if (ObjToScan == 29) return "LOWER_HALF_PALM_RIGHT";
        if (ObjToScan == 30) return "WRITER_PALM_LEFT";
        if (ObjToScan == 31) return "WRITER_PALM_RIGHT";
        if (ObjToScan == 32) return "PHOTO";
        // The left thenar takes 85, which lies between the rolled-tip block ending at 84 and the
        // rolled-up block starting at 86. The right thenar takes 34, so the known codes stay
        // contiguous from 1 to 105.
        if (ObjToScan == 85) return "ROLLED_THENAR_LEFT";//0x055
        if (ObjToScan == 34) return "ROLLED_THENAR_RIGHT";//0x022
        // Codes 35 to 105, except 85, come in blocks of ten. Each block lists five right-hand
        // fingers from thumb to little, then five left-hand fingers in the same order.
        if (ObjToScan == 35) return "ROLLED_JOINT_RIGHT_THUMB";
        if (ObjToScan == 36) return "ROLLED_JOINT_RIGHT_INDEX";
        if (ObjToScan == 37) return "ROLLED_JOINT_RIGHT_MIDDLE";
        if (ObjToScan == 38) return "ROLLED_JOINT_RIGHT_RING";
        if (ObjToScan == 39) return "ROLLED_JOINT_RIGHT_LITTLE";
        if (ObjToScan == 40) return "ROLLED_JOINT_LEFT_THUMB";
        if (ObjToScan == 41) return "ROLLED_JOINT_LEFT_INDEX";
        if (ObjToScan == 42) return "ROLLED_JOINT_LEFT_MIDDLE";
        if (ObjToScan == 43) return "ROLLED_JOINT_LEFT_RING";
        if (ObjToScan == 44) return "ROLLED_JOINT_LEFT_LITTLE";
        if (ObjToScan == 45) return "PLAIN_JOINT_LEFT_SIDE_RIGHT_THUMB";
        if (ObjToScan == 46) return "PLAIN_JOINT_LEFT_SIDE_RIGHT_INDEX";
        if (ObjToScan == 47) return "PLAIN_JOINT_LEFT_SIDE_RIGHT_MIDDLE";
        if (ObjToScan == 48) return "PLAIN_JOINT_LEFT_SIDE_RIGHT_RING";
        if (ObjToScan == 49) return "PLAIN_JOINT_LEFT_SIDE_RIGHT_LITTLE";
        if (ObjToScan == 50) return "PLAIN_JOINT_LEFT_SIDE_LEFT_THUMB";
        if (ObjToScan == 51) return "PLAIN_JOINT_LEFT_SIDE_LEFT_INDEX";
        if (ObjToScan == 52) return "PLAIN_JOINT_LEFT_SIDE_LEFT_MIDDLE";
        if (ObjToScan == 53) return "PLAIN_JOINT_LEFT_SIDE_LEFT_RING";
        if (ObjToScan == 54) return "PLAIN_JOINT_LEFT_SIDE_LEFT_LITTLE";
        if (ObjToScan == 55) return "PLAIN_JOINT_RIGHT_SIDE_RIGHT_THUMB";
        if (ObjToScan == 56) return "PLAIN_JOINT_RIGHT_SIDE_RIGHT_INDEX";
        if (ObjToScan == 57) return "PLAIN_JOINT_RIGHT_SIDE_RIGHT_MIDDLE";
        if (ObjToScan == 58) return "PLAIN_JOINT_RIGHT_SIDE_RIGHT_RING";
        if (ObjToScan == 59) return "PLAIN_JOINT_RIGHT_SIDE_RIGHT_LITTLE";
        if (ObjToScan == 60) return "PLAIN_JOINT_RIGHT_SIDE_LEFT_THUMB";
        if (ObjToScan == 61) return "PLAIN_JOINT_RIGHT_SIDE_LEFT_INDEX";
        if (ObjToScan == 62) return "PLAIN_JOINT_RIGHT_SIDE_LEFT_MIDDLE";
        if (ObjToScan == 63) return "PLAIN_JOINT_RIGHT_SIDE_LEFT_RING";
        if (ObjToScan == 64) return "PLAIN_JOINT_RIGHT_SIDE_LEFT_LITTLE";
        if (ObjToScan == 65) return "ROLLED_JOINT_CENTER_RIGHT_THUMB";
        if (ObjToScan == 66) return "ROLLED_JOINT_CENTER_RIGHT_INDEX";
        if (ObjToScan == 67) return "ROLLED_JOINT_CENTER_RIGHT_MIDDLE";
        if (ObjToScan == 68) return "ROLLED_JOINT_CENTER_RIGHT_RING";
        if (ObjToScan == 69) return "ROLLED_JOINT_CENTER_RIGHT_LITTLE";
        if (ObjToScan == 70) return "ROLLED_JOINT_CENTER_LEFT_THUMB";
        if (ObjToScan == 71) return "ROLLED_JOINT_CENTER_LEFT_INDEX";
        if (ObjToScan == 72) return "ROLLED_JOINT_CENTER_LEFT_MIDDLE";
        if (ObjToScan == 73) return "ROLLED_JOINT_CENTER_LEFT_RING";
        if (ObjToScan == 74) return "ROLLED_JOINT_CENTER_LEFT_LITTLE";
        if (ObjToScan == 75) return "ROLLED_TIP_RIGHT_THUMB";
        if (ObjToScan == 76) return "ROLLED_TIP_RIGHT_INDEX";
        if (ObjToScan == 77) return "ROLLED_TIP_RIGHT_MIDDLE";
        if (ObjToScan == 78) return "ROLLED_TIP_RIGHT_RING";
        if (ObjToScan == 79) return "ROLLED_TIP_RIGHT_LITTLE";
        if (ObjToScan == 80) return "ROLLED_TIP_LEFT_THUMB";
        if (ObjToScan == 81) return "ROLLED_TIP_LEFT_INDEX";
        if (ObjToScan == 82) return "ROLLED_TIP_LEFT_MIDDLE";
        if (ObjToScan == 83) return "ROLLED_TIP_LEFT_RING";
        if (ObjToScan == 84) return "ROLLED_TIP_LEFT_LITTLE";
        // Rolled up (86 to 95) and rolled down (96 to 105) continue the ten-finger layout after
        // the thenar code.
        if (ObjToScan == 86) return "ROLLED_UP_RIGHT_THUMB";
        if (ObjToScan == 87) return "ROLLED_UP_RIGHT_INDEX";
        if (ObjToScan == 88) return "ROLLED_UP_RIGHT_MIDDLE";
        if (ObjToScan == 89) return "ROLLED_UP_RIGHT_RING";
        if (ObjToScan == 90) return "ROLLED_UP_RIGHT_LITTLE";
        if (ObjToScan == 91) return "ROLLED_UP_LEFT_THUMB";
        if (ObjToScan == 92) return "ROLLED_UP_LEFT_INDEX";
        if (ObjToScan == 93) return "ROLLED_UP_LEFT_MIDDLE";
        if (ObjToScan == 94) return "ROLLED_UP_LEFT_RING";
        if (ObjToScan == 95) return "ROLLED_UP_LEFT_LITTLE";
        if (ObjToScan == 96) return "ROLLED_DOWN_RIGHT_THUMB";
        if (ObjToScan == 97) return "ROLLED_DOWN_RIGHT_INDEX";
        if (ObjToScan == 98) return "ROLLED_DOWN_RIGHT_MIDDLE";
        if (ObjToScan == 99) return "ROLLED_DOWN_RIGHT_RING";
        if (ObjToScan == 100) return "ROLLED_DOWN_RIGHT_LITTLE";
        if (ObjToScan == 101) return "ROLLED_DOWN_LEFT_THUMB";
        if (ObjToScan == 102) return "ROLLED_DOWN_LEFT_INDEX";
        if (ObjToScan == 103) return "ROLLED_DOWN_LEFT_MIDDLE";
        if (ObjToScan == 104) return "ROLLED_DOWN_LEFT_RING";
        if (ObjToScan == 105) return "ROLLED_DOWN_LEFT_LITTLE";

        // Reached for any code outside 1 to 105. Callers get text rather than null, so they must
        // compare against this exact text to detect an unknown code. Passing this text to
        // GBMSAPI_JAVA_GetObjectToScanFromString yields 0.
        return "Object not recognized";
    }

    /**
     * Reverse of GBMSAPI_JAVA_GetStringFromObjectToScan. It tests the name against each known name
     * with case-sensitive String.equals and returns the paired code. Every name the forward method
     * returns for codes 1 to 105 therefore maps back to the same code. A name that differs only in
     * case, or that has surrounding spaces, is not matched.
     */
    public static final int GBMSAPI_JAVA_GetObjectToScanFromString(String ObjToScanStr)
    {
        // The argument is dereferenced on this first test, so a null name throws
        // NullPointerException instead of returning 0. Example: FLAT_LEFT_RING fails the first
        // eight tests and returns 9.
        if (ObjToScanStr.equals("FLAT_RIGHT_THUMB"))                    return 1;
        if (ObjToScanStr.equals("FLAT_RIGHT_INDEX"))                    return 2;
        if (ObjToScanStr.equals("FLAT_RIGHT_MIDDLE"))                   return 3;
        if (ObjToScanStr.equals("FLAT_RIGHT_RING"))                     return 4;
        if (ObjToScanStr.equals("FLAT_RIGHT_LITTLE"))                   return 5;
        if (ObjToScanStr.equals("FLAT_LEFT_THUMB"))                     return 6;
        if (ObjToScanStr.equals("FLAT_LEFT_INDEX"))                     return 7;
        if (ObjToScanStr.equals("FLAT_LEFT_MIDDLE"))                    return 8;
        if (ObjToScanStr.equals("FLAT_LEFT_RING"))                      return 9;
        if (ObjToScanStr.equals("FLAT_LEFT_LITTLE"))                    return 10;
        // Single rolled-finger names begin with ROLL_, while the later variants begin with
        // ROLLED_; the whole text must match exactly.
        if (ObjToScanStr.equals("ROLL_RIGHT_THUMB"))                    return 11;
        if (ObjToScanStr.equals("ROLL_RIGHT_INDEX"))                    return 12;
        if (ObjToScanStr.equals("ROLL_RIGHT_MIDDLE"))                   return 13;
        if (ObjToScanStr.equals("ROLL_RIGHT_RING"))                     return 14;
        if (ObjToScanStr.equals("ROLL_RIGHT_LITTLE"))                   return 15;
        if (ObjToScanStr.equals("ROLL_LEFT_THUMB"))                     return 16;
        if (ObjToScanStr.equals("ROLL_LEFT_INDEX"))                     return 17;
        if (ObjToScanStr.equals("ROLL_LEFT_MIDDLE"))                    return 18;
        if (ObjToScanStr.equals("ROLL_LEFT_RING"))                      return 19;
        if (ObjToScanStr.equals("ROLL_LEFT_LITTLE"))                    return 20;
        if (ObjToScanStr.equals("SLAP_2_THUMBS"))                       return 21;
        // Returns 33 rather than the next number in sequence. This pairing must stay identical to
        // the forward table, or a round trip would change the code.
        if (ObjToScanStr.equals("SLAP_2_INDEXES"))                      return 33; //0x021
        if (ObjToScanStr.equals("SLAP_4_LEFT"))                         return 22;
        if (ObjToScanStr.equals("SLAP_4_RIGHT"))                        return 23;
        if (ObjToScanStr.equals("SLAP_2_LEFT"))                         return 24;
        if (ObjToScanStr.equals("SLAP_2_RIGHT"))                        return 25;
        if (ObjToScanStr.equals("UPPER_HALF_PALM_LEFT"))                return 26;
        if (ObjToScanStr.equals("UPPER_HALF_PALM_RIGHT"))               return 27;
        if (ObjToScanStr.equals("LOWER_HALF_PALM_LEFT"))                return 28;
        if (ObjToScanStr.equals("LOWER_HALF_PALM_RIGHT"))               return 29;
        if (ObjToScanStr.equals("WRITER_PALM_LEFT"))                    return 30;
        if (ObjToScanStr.equals("WRITER_PALM_RIGHT"))                   return 31;
        if (ObjToScanStr.equals("PHOTO"))                               return 32;
        // Left thenar maps to 85 and right thenar to 34, matching the forward table. The two codes
        // are not adjacent, so no range check can cover this pair.
        if (ObjToScanStr.equals("ROLLED_THENAR_LEFT"))                  return 85;//0x055
        if (ObjToScanStr.equals("ROLLED_THENAR_RIGHT"))                 return 34;//0x022
        if (ObjToScanStr.equals("ROLLED_JOINT_RIGHT_THUMB"))            return 35;
        if (ObjToScanStr.equals("ROLLED_JOINT_RIGHT_INDEX"))            return 36;
        if (ObjToScanStr.equals("ROLLED_JOINT_RIGHT_MIDDLE"))           return 37;
        if (ObjToScanStr.equals("ROLLED_JOINT_RIGHT_RING"))             return 38;
        if (ObjToScanStr.equals("ROLLED_JOINT_RIGHT_LITTLE"))           return 39;
        if (ObjToScanStr.equals("ROLLED_JOINT_LEFT_THUMB"))             return 40;
        if (ObjToScanStr.equals("ROLLED_JOINT_LEFT_INDEX"))             return 41;
        if (ObjToScanStr.equals("ROLLED_JOINT_LEFT_MIDDLE"))            return 42;
        if (ObjToScanStr.equals("ROLLED_JOINT_LEFT_RING"))              return 43;
        if (ObjToScanStr.equals("ROLLED_JOINT_LEFT_LITTLE"))            return 44;
        // Plain joint names for 45 to 64 run LEFT_SIDE before RIGHT_SIDE. Within each side,
        // right-hand fingers come before left-hand ones.
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_RIGHT_THUMB"))   return 45;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_RIGHT_INDEX"))   return 46;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_RIGHT_MIDDLE"))  return 47;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_RIGHT_RING"))    return 48;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_RIGHT_LITTLE"))  return 49;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_LEFT_THUMB"))    return 50;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_LEFT_INDEX"))    return 51;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_LEFT_MIDDLE"))   return 52;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_LEFT_RING"))     return 53;
        if (ObjToScanStr.equals("PLAIN_JOINT_LEFT_SIDE_LEFT_LITTLE"))   return 54;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_RIGHT_THUMB"))  return 55;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_RIGHT_INDEX"))  return 56;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_RIGHT_MIDDLE")) return 57;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_RIGHT_RING"))   return 58;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_RIGHT_LITTLE")) return 59;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_LEFT_THUMB"))   return 60;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_LEFT_INDEX"))   return 61;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_LEFT_MIDDLE"))  return 62;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_LEFT_RING"))    return 63;
        if (ObjToScanStr.equals("PLAIN_JOINT_RIGHT_SIDE_LEFT_LITTLE"))  return 64;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_RIGHT_THUMB"))     return 65;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_RIGHT_INDEX"))     return 66;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_RIGHT_MIDDLE"))    return 67;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_RIGHT_RING"))      return 68;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_RIGHT_LITTLE"))    return 69;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_LEFT_THUMB"))      return 70;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_LEFT_INDEX"))      return 71;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_LEFT_MIDDLE"))     return 72;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_LEFT_RING"))       return 73;
        if (ObjToScanStr.equals("ROLLED_JOINT_CENTER_LEFT_LITTLE"))     return 74;
        if (ObjToScanStr.equals("ROLLED_TIP_RIGHT_THUMB"))              return 75;
        if (ObjToScanStr.equals("ROLLED_TIP_RIGHT_INDEX"))              return 76;
        if (ObjToScanStr.equals("ROLLED_TIP_RIGHT_MIDDLE"))             return 77;
        if (ObjToScanStr.equals("ROLLED_TIP_RIGHT_RING"))               return 78;
        if (ObjToScanStr.equals("ROLLED_TIP_RIGHT_LITTLE"))             return 79;
        if (ObjToScanStr.equals("ROLLED_TIP_LEFT_THUMB"))               return 80;
        if (ObjToScanStr.equals("ROLLED_TIP_LEFT_INDEX"))               return 81;
        if (ObjToScanStr.equals("ROLLED_TIP_LEFT_MIDDLE"))              return 82;
        if (ObjToScanStr.equals("ROLLED_TIP_LEFT_RING"))                return 83;
        if (ObjToScanStr.equals("ROLLED_TIP_LEFT_LITTLE"))              return 84;
        if (ObjToScanStr.equals("ROLLED_UP_RIGHT_THUMB"))               return 86;
        if (ObjToScanStr.equals("ROLLED_UP_RIGHT_INDEX"))               return 87;
        if (ObjToScanStr.equals("ROLLED_UP_RIGHT_MIDDLE"))              return 88;
        if (ObjToScanStr.equals("ROLLED_UP_RIGHT_RING"))                return 89;
        if (ObjToScanStr.equals("ROLLED_UP_RIGHT_LITTLE"))              return 90;
        if (ObjToScanStr.equals("ROLLED_UP_LEFT_THUMB"))                return 91;
        if (ObjToScanStr.equals("ROLLED_UP_LEFT_INDEX"))                return 92;
        if (ObjToScanStr.equals("ROLLED_UP_LEFT_MIDDLE"))               return 93;
        if (ObjToScanStr.equals("ROLLED_UP_LEFT_RING"))                 return 94;
        if (ObjToScanStr.equals("ROLLED_UP_LEFT_LITTLE"))               return 95;
        if (ObjToScanStr.equals("ROLLED_DOWN_RIGHT_THUMB"))             return 96;
        if (ObjToScanStr.equals("ROLLED_DOWN_RIGHT_INDEX"))             return 97;
        if (ObjToScanStr.equals("ROLLED_DOWN_RIGHT_MIDDLE"))            return 98;
        if (ObjToScanStr.equals("ROLLED_DOWN_RIGHT_RING"))              return 99;
        if (ObjToScanStr.equals("ROLLED_DOWN_RIGHT_LITTLE"))            return 100;
        if (ObjToScanStr.equals("ROLLED_DOWN_LEFT_THUMB"))              return 101;
        if (ObjToScanStr.equals("ROLLED_DOWN_LEFT_INDEX"))              return 102;
        if (ObjToScanStr.equals("ROLLED_DOWN_LEFT_MIDDLE"))             return 103;
        if (ObjToScanStr.equals("ROLLED_DOWN_LEFT_RING"))               return 104;
        if (ObjToScanStr.equals("ROLLED_DOWN_LEFT_LITTLE"))             return 105;

        // Any unmatched name gives 0. No known name returns 0, so callers can test for 0 to detect
        // an unknown name. The forward table's fallback text also ends up here.
        return 0;
    }
    
    /**
     * Expands a mask of type flags into the list of scan-object codes it covers. It tests each
     * type constant with a bitwise AND and appends that type's codes when the result is non-zero.
     * Groups are appended in the fixed order of the tests below, not in code order. No code
     * appears in two groups, so the list holds no duplicates. A mask of 0 yields an empty list.
     */
    public static final List<Integer> GBMSAPI_JAVA_GetObjArrayFromObType(int ObjTypeMask)
    {
        // A new list is built on each call, so callers may modify the result without affecting
        // later calls.
        List<Integer> valToRet = new ArrayList<Integer>();
        boolean supported;
        
        // Each test only asks whether the mask shares at least one bit with the constant; other
        // bits in the mask do not affect it.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_INDEXES_2) != 0); //Two indexes.
        if (supported)  {
            valToRet.add(33);
        }
		
		
        // Lower half palms: left (28) before right (29).
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM) !=0); //Lower palm Right & Left
        if (supported)  {
            valToRet.add(28);
            valToRet.add(29);
        }
		
        // Flat single fingers are added left hand first, and within each hand in the order index,
        // little, middle, ring, thumb. This block therefore yields 7, 10, 8, 9, 6, 2, 5, 3, 4, 1.
        // The other ten-code blocks below keep this order, offset by a fixed amount.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER)!=0); //Flat fingers
        if (supported)
        {
            valToRet.add(7);
            valToRet.add(10);
            valToRet.add(8);
            valToRet.add(9);
            valToRet.add(6);
            valToRet.add(2);
            valToRet.add(5);
            valToRet.add(3);
            valToRet.add(4);
            valToRet.add(1);
        }

        // Two-finger slaps: left (24) then right (25).
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_SLAP_2)!=0);//Two fingers slaps
        if (supported) {
            valToRet.add(24);
            valToRet.add(25);
        }

        // Four-finger slaps: left (22) then right (23).
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_SLAP_4)!=0);//Four fingers slaps
        if (supported) {
            valToRet.add(22);
            valToRet.add(23);
        }

        // The two-thumb object is a single code (21) that covers both hands.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_THUMBS_2)!=0); //Two Thumbs.
        if (supported) {
            valToRet.add(21);
        }


        // Upper half palms: left (26) then right (27).
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM)!=0); //Palm Upper Right & Left
        if (supported) {
            valToRet.add(26);
            valToRet.add(27);
        }

        // Writer palms: left (30) then right (31). No test in this method adds the photo code 32,
        // so it never appears in the returned list.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM)!=0); //Palm Writer Right & Left
        if (supported) {
            valToRet.add(30);
            valToRet.add(31);
        }

        // Plain joint left side uses codes 45 to 54, each being the flat-finger code plus 44.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE)!=0); //Plain joint, left side.
        if (supported) {
            valToRet.add(51);
            valToRet.add(54);
            valToRet.add(52);
            valToRet.add(53);
            valToRet.add(50);
            valToRet.add(46);
            valToRet.add(49);
            valToRet.add(47);
            valToRet.add(48);
            valToRet.add(45);

        }
		
        // Plain joint right side uses codes 55 to 64, the flat sequence plus 54.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE)!=0); //Plain joint, right side.
        if (supported) {
            valToRet.add(61);
            valToRet.add(64);
            valToRet.add(62);
            valToRet.add(63);
            valToRet.add(60);
            valToRet.add(56);
            valToRet.add(59);
            valToRet.add(57);
            valToRet.add(58);
            valToRet.add(55);
        }
		
        // Rolled up uses codes 86 to 95, the flat sequence plus 85.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_UP)!=0); //Rolled up.
        if (supported) {
            valToRet.add(92);
            valToRet.add(95);
            valToRet.add(93);
            valToRet.add(94);
            valToRet.add(91);
            valToRet.add(87);
            valToRet.add(90);
            valToRet.add(88);
            valToRet.add(89);
            valToRet.add(86);
        }
		
        // Rolled down uses codes 96 to 105, the flat sequence plus 95.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_DOWN)!=0); //Rolled down.
        if (supported) {
            valToRet.add(102);
            valToRet.add(105);
            valToRet.add(103);
            valToRet.add(104);
            valToRet.add(101);
            valToRet.add(97);
            valToRet.add(100);
            valToRet.add(98);
            valToRet.add(99);
            valToRet.add(96);
        }
		
        // Rolled joint uses codes 35 to 44, the flat sequence plus 34.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_JOINT)!=0); //Rolled joint.
        if (supported) {
            valToRet.add(41);
            valToRet.add(44);
            valToRet.add(42);
            valToRet.add(43);
            valToRet.add(40);
            valToRet.add(36);
            valToRet.add(39);
            valToRet.add(37);
            valToRet.add(38);
            valToRet.add(35);
        }

        // Rolled joint center uses codes 65 to 74, the flat sequence plus 64.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER)!= 0); //Rolled Joint Center.
        if (supported) {
            valToRet.add(71);
            valToRet.add(74);
            valToRet.add(72);
            valToRet.add(73);
            valToRet.add(70);
            valToRet.add(66);
            valToRet.add(69);
            valToRet.add(67);
            valToRet.add(68);
            valToRet.add(65);
        }

        // Rolled thenar adds the left code 85 before the right code 34, so this group is not in
        // ascending order.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_THENAR)!= 0); //Rolled thenar.
        if (supported) {
            valToRet.add(85);
            valToRet.add(34);
        }
		
        // Rolled tip uses codes 75 to 84, the flat sequence plus 74.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLLED_TIP)!=0); //Rolled Tip.
        if (supported) {
            valToRet.add(81);
            valToRet.add(84);
            valToRet.add(82);
            valToRet.add(83);
            valToRet.add(80);
            valToRet.add(76);
            valToRet.add(79);
            valToRet.add(77);
            valToRet.add(78);
            valToRet.add(75);
        }
		
        // Rolled single fingers use codes 11 to 20, the flat sequence plus 10. This group comes
        // near the end, so a mask that also includes flat fingers lists the flat codes first.
        supported = ((ObjTypeMask & GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER)!=0); //Rolled fingers.
        if (supported) {
            valToRet.add(17);
            valToRet.add(20);
            valToRet.add(18);
            valToRet.add(19);
            valToRet.add(16);
            valToRet.add(12);
            valToRet.add(15);
            valToRet.add(13);
            valToRet.add(14);
            valToRet.add(11);
        }

        // This test uses the constant GBMSAPI_SBT_ROLLED_HYPOTHENAR and adds 106 and 107.
        // GBMSAPI_JAVA_GetStringFromObjectToScan returns its fallback text for both codes, and
        // GBMSAPI_JAVA_GetTypeFromObject returns 0 for both.
        supported = ((ObjTypeMask & GBMSAPI_SBT_ROLLED_HYPOTHENAR)!=0);
        if (supported) {
            valToRet.add(106);
            valToRet.add(107);
        }

        // Example: a mask equal to GBMSAPI_JAVA_SBT_FLAT_SLAP_2 alone returns [24, 25], provided
        // that value shares no bit with the other tested constants.
        return valToRet;
    }

    /**
     * Tells whether a value is exactly one of the ten flat type constants. It uses == rather than
     * a bit test, so it fits a single type such as GBMSAPI_JAVA_GetTypeFromObject returns. A
     * combined mask is true only if it equals one of these constants as a whole.
     */
    public static final boolean IsFlatType(int ObjTypeMask)
    {
        // The two plain joint types count as flat here, along with the slaps, palms and single
        // fingers. Photo is not listed.
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_INDEXES_2) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_SLAP_2) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_SLAP_4) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_THUMBS_2) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE) return true;
        // Reached when the value equals none of the listed constants.
        return false;
    }

    /**
     * Applies the same exact-equality test to the seven rolled type constants. Rolled thenar is
     * included; the hypothenar constant tested in GBMSAPI_JAVA_GetObjArrayFromObType is not.
     */
    public static final boolean IsRolledType(int ObjTypeMask)
    {
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_DOWN) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_JOINT) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_THENAR) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_TIP) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLLED_UP) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER) return true;
        // IsFlatType and this method name disjoint sets of constants.
        return false;
    }

    /**
     * Tests for the three palm types: lower half, upper half and writer. Each of these constants
     * also appears in IsFlatType, so a true result here implies true there as well.
     */
    public static final boolean IsPalmType(int ObjTypeMask)
    {
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM) return true;
        if (ObjTypeMask == GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM) return true;
        return false;
    }

    /**
     * Maps one scan-object code to the type constant of its group, using the same grouping as
     * GBMSAPI_JAVA_GetObjArrayFromObType. For example, 7 returns
     * GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER, the type under which that method lists 7. The result
     * suits IsFlatType, IsRolledType and IsPalmType, which compare by equality.
     */
    public static final int GBMSAPI_JAVA_GetTypeFromObject(int ObjToScan) {
        // Codes in the same group return the same constant; all of 1 to 10 give the flat
        // single-finger type.
        if (ObjToScan == 1) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 2) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 3) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 4) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 5) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 6) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 7) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 8) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 9) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 10) return GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER;
        if (ObjToScan == 11) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 12) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 13) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 14) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 15) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 16) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 17) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 18) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 19) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 20) return GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER;
        if (ObjToScan == 21) return GBMSAPI_JAVA_SBT_FLAT_THUMBS_2;
        // Code 33 gets its own two-index type, separate from the two-thumb code 21 just above.
        if (ObjToScan == 33) return GBMSAPI_JAVA_SBT_FLAT_INDEXES_2;
        if (ObjToScan == 22) return GBMSAPI_JAVA_SBT_FLAT_SLAP_4;
        if (ObjToScan == 23) return GBMSAPI_JAVA_SBT_FLAT_SLAP_4;
        if (ObjToScan == 24) return GBMSAPI_JAVA_SBT_FLAT_SLAP_2;
        if (ObjToScan == 25) return GBMSAPI_JAVA_SBT_FLAT_SLAP_2;
        if (ObjToScan == 26) return GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM;
        if (ObjToScan == 27) return GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM;
        if (ObjToScan == 28) return GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM;
        if (ObjToScan == 29) return GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM;
        if (ObjToScan == 30) return GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM;
        if (ObjToScan == 31) return GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM;
        // Photo code 32 maps to GBMSAPI_JAVA_SBT_PHOTO, a type that none of the three predicates
        // names.
        if (ObjToScan == 32) return GBMSAPI_JAVA_SBT_PHOTO;
        // Both thenar codes, 85 and 34, share the rolled thenar type even though they are far
        // apart numerically.
        if (ObjToScan == 85) return GBMSAPI_JAVA_SBT_ROLLED_THENAR;
        if (ObjToScan == 34) return GBMSAPI_JAVA_SBT_ROLLED_THENAR;
        if (ObjToScan == 35) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 36) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 37) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 38) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 39) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 40) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 41) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 42) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 43) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        if (ObjToScan == 44) return GBMSAPI_JAVA_SBT_ROLLED_JOINT;
        // Codes 45 to 54 and 55 to 64 map to the plain joint left-side and right-side types, which
        // IsFlatType accepts.
        if (ObjToScan == 45) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 46) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 47) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 48) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 49) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 50) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 51) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 52) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 53) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 54) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE;
        if (ObjToScan == 55) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 56) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 57) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 58) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 59) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 60) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 61) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 62) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 63) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 64) return GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE;
        if (ObjToScan == 65) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 66) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 67) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 68) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 69) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 70) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 71) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 72) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 73) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 74) return GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER;
        if (ObjToScan == 75) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 76) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 77) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 78) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 79) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 80) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 81) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 82) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 83) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        if (ObjToScan == 84) return GBMSAPI_JAVA_SBT_ROLLED_TIP;
        // Code 85 belongs to the thenar pair above, not to this block, which starts at 86.
        if (ObjToScan == 86) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 87) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 88) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 89) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 90) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 91) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 92) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 93) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 94) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 95) return GBMSAPI_JAVA_SBT_ROLLED_UP;
        if (ObjToScan == 96) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 97) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 98) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 99) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 100) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 101) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 102) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 103) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 104) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;
        if (ObjToScan == 105) return GBMSAPI_JAVA_SBT_ROLLED_DOWN;


        // Any code outside 1 to 105 returns 0, including 106 and 107 from the hypothenar test.
        return 0;
    }

}
