/*
 * Bit masks for diagnostic conditions, grouped as generic (bits 0 to 2), flat-capture (bits 3 to
 * 9) and rolled-capture (bits 17 to 31). Several can be set at once in one int, so each is tested
 * with a nonzero & check rather than with equality. Bits 10 to 16 and bit 26 carry no message
 * here.
 */
package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

public class GBMSAPI_JAVA_DiagnosticMessages
{
   //Generic Diagnostic Messages.
   public final static int GBMSAPI_JAVA_DM_SCANNER_SURFACE_NOT_NORMA = 1<<0;
   public final static int GBMSAPI_JAVA_DM_SCANNER_FAILURE           = 1<<1;
   public final static int GBMSAPI_JAVA_DM_COMPOSITION_SLOW          = 1<<2;

   //Flat Diagnostic Messages.
   public final static int GBMSAPI_JAVA_DM_FLAT_FINGER_SLIDING             = 1<<3;
   public final static int GBMSAPI_JAVA_DM_EXT_LIGHT_TOO_STRONG            = 1<<4;
   public final static int GBMSAPI_JAVA_DM_FLAT_FINGER_OUT_OF_REGION_LEFT  = 1<<5;
   public final static int GBMSAPI_JAVA_DM_FLAT_FINGER_OUT_OF_REGION_RIGHT = 1<<6;
   public final static int GBMSAPI_JAVA_DM_FLAT_FINGER_OUT_OF_REGION_TOP   = 1<<7;
   public final static int GBMSAPI_JAVA_DM_FLAT_FINGER_DISPLACED_DOWN      = 1<<8;

   public final static int GBMSAPI_JAVA_DM_FAKE_FINGER_DETECTED_AUTO_CAPTURE_BLOCKED = 1<<9;

   //Rolled Diagnostic Messages.
   public final static int GBMSAPI_JAVA_DM_VSROLL_IMPROPER_ROLL           = 1<<17;
   public final static int GBMSAPI_JAVA_DM_VSROLL_TOO_FAST_ROLL           = 1<<18;
   public final static int GBMSAPI_JAVA_DM_VSROLL_TOO_NARROW_ROLL         = 1<<19;
   public final static int GBMSAPI_JAVA_DM_VSROLL_OUTSIDE_BORDER_LEFT     = 1<<20;
   public final static int GBMSAPI_JAVA_DM_VSROLL_OUTSIDE_BORDER_RIGHT    = 1<<21;
   public final static int GBMSAPI_JAVA_DM_VSROLL_OUTSIDE_BORDER_TOP      = 1<<22;
   public final static int GBMSAPI_JAVA_DM_VSROLL_DISPLACED_DOWN          = 1<<23;
   public final static int GBMSAPI_JAVA_DM_VSROLL_ROLL_DIRECTION_RIGHT    = 1<<30;
   /**
    * 1<<31 is the sign bit, so as an int this constant equals -2147483648. A signed test such as
    * flags > 0 misses it, but (flags & this) != 0 works unchanged.
    */
   public final static int GBMSAPI_JAVA_DM_VSROLL_ROLL_DIRECTION_LEFT     = 1<<31; //WARNING: must be typecasted to unsigned 32 for comparison.
   /**
    * Declared out of bit order: bit 29 sits between 31 and 27, so reading positions from the
    * source order misleads.
    */
   public final static int GBMSAPI_JAVA_DM_TOO_SHORT_VERTICAL_ROLL        = 1<<29;
   /**
    * The down and up directions take bits 27 and 28, apart from right and left at bits 30 and 31.
    */
   public final static int GBMSAPI_JAVA_DM_VSROLL_ROLL_DIRECTION_DOWN     = 1<<27;
   public final static int GBMSAPI_JAVA_DM_VSROLL_ROLL_DIRECTION_UP       = 1<<28;
   public final static int GBMSAPI_JAVA_DM_DRY_FINGER                     = 1<<24;
   public final static int GBMSAPI_JAVA_DM_WET_FINGER                     = 1<<25;
}
