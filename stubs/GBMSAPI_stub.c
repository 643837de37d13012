/*
 * Stand-in for the scanner library libGBMSAPI.so and for the fingerprint scanners it drives.
 * Neither can be had here, so this file simulates both for the Java binding
 * FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library. It is written from the Java declarations and the
 * constant classes beside them. Its settings (environment variables):
 *   GBMSAPI_STUB_DEVICES  attached scanners, comma-separated ID:SERIAL[:TYPES] (TYPES a hex mask of
 *                         scannable type bits, every bit when left out); read by GBMSAPI_LoadLibrary.
 *   GBMSAPI_STUB_PLATEN   an 8-bit binary PGM that stands for what lies on the platen; read at each
 *                         acquisition start (no such file: an empty, all-white platen).
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

enum { NO_ERROR, USB_DRIVER, DEVICE_NOT_FOUND, USB_THREAD, PARAMETER, SCANNER_NOT_CONFIGURED,
       DEVICE_NOT_RESPONDING, SCANNER_COMMUNICATION, UNAVAILABLE_OPTION, INTERNAL };

#define MAX_DEVICES 127
#define SN_LEN 20
#define ALL_TYPES 0x8003FFFFu
#define ALL_FEATURES 0x7FFFFF

#pragma pack(push, 1)
typedef struct { int8_t id; char serial[SN_LEN]; } DeviceInfo;
#pragma pack(pop)

#define USER_DATA_SIZE 4096
#define KEY_LEN 32
enum { SA_FULL_FRAME = 1, SA_ROLL_IQS = 2, SA_ROLL_GA = 4, SA_ROLL_THENAR = 8, SA_ROLL_JOINT = 16, SA_PHOTO = 1 << 28 };
enum { FRO_ROLL_AREA = 1, FRO_FULL_RESOLUTION_MODE = 2, FRO_ALL = 0x1F };
#define ROLLED_TYPES 0x3E601u /* the rolled type bits, as IsRolledType lists them, and the hypothenar */
#define HEATER_DEFAULT 25.0f
#define HEATER_DEVIATION 10.0f

typedef struct {
    int id;
    char serial[SN_LEN];
    unsigned types;
    int visible;
    /* settings, kept per scanner */
    int rollStandard, diagFilter, rotation, selectTimeout, lowerPalmThreshold, flatMode, missingFingers;
    int clipWidth, clipHeight, hwFfdThreshold, swFfdThreshold, membraneThreshold, blockFakes;
    int manualLed, ledColorDuringAcq, drySkin, rollStripe, rollStripeOption, idlePolicy, idleTimeout;
    int blockComposition, ledBlinkMask, rollPreviewTimeout, cleaningDepth, autoCaptureBlocking, captureInterval;
    float heaterTemp;
    double frameRate[FRO_ALL + 1];
    unsigned char userData[USER_DATA_SIZE];
    unsigned char *calibration[2]; /* 500 and 1000 dpi */
    unsigned char key[KEY_LEN];
    int keySet;
} Scanner;

static struct {
    int loaded;
    char path[4096];
    int n, cur;
    Scanner dev[MAX_DEVICES];
    int attached, detached;
} g = { .cur = -1 };

#define CHECK_OUT(p) do { if (!(p)) return PARAMETER; } while (0)

static Scanner *current(void) { return g.loaded && g.cur >= 0 ? &g.dev[g.cur] : NULL; }
#define CURRENT(s) Scanner *s = current(); if (!s) return SCANNER_NOT_CONFIGURED
#define RANGE(v, lo, hi) do { if ((v) < (lo) || (v) > (hi)) return PARAMETER; } while (0)
/* A setting with no Get of its own: checked against its range and kept on the current scanner. */
#define KEEP(field, v, lo, hi) do { CURRENT(s); RANGE(v, lo, hi); s->field = (v); return NO_ERROR; } while (0)

/* The scannable type bit of an object code, as GBMSAPI_JAVA_GetTypeFromObject maps it. */
static unsigned obj_type(int o)
{
    if (o >= 1 && o <= 10) return 1u << 1;
    if (o >= 11 && o <= 20) return 1u << 0;
    if (o == 21) return 1u << 4;
    if (o == 22 || o == 23) return 1u << 2;
    if (o == 24 || o == 25) return 1u << 3;
    if (o == 26 || o == 27) return 1u << 6;
    if (o == 28 || o == 29) return 1u << 5;
    if (o == 30 || o == 31) return 1u << 7;
    if (o == 32) return 1u << 31;
    if (o == 33) return 1u << 8;
    if (o == 34 || o == 85) return 1u << 9;
    if (o >= 35 && o <= 84) return 1u << (10 + (o - 35) / 10);
    if (o >= 86 && o <= 105) return 1u << (15 + (o - 86) / 10);
    return 0;
}

/* ---- loading and choosing a scanner ---- */

void GBMSAPI_SetScannerLibrariesPath(const char *aPath)
{
    snprintf(g.path, sizeof g.path, "%s", aPath ? aPath : "");
}

static void rate_range(int format, int resolution, double *min, double *max, double *def);

static void reset_settings(Scanner *s)
{
    s->rollStandard = SA_ROLL_IQS;
    s->selectTimeout = 2000;
    s->heaterTemp = HEATER_DEFAULT;
    s->hwFfdThreshold = 90;
    s->swFfdThreshold = 50;
    s->captureInterval = 1;
    s->cleaningDepth = 0xFF;
    for (int f = 0; f <= FRO_ALL; f++) rate_range(f, 500, NULL, NULL, &s->frameRate[f]);
}

int GBMSAPI_UnloadLibrary(void)
{
    for (int i = 0; i < g.n; i++) free(g.dev[i].calibration[0]), free(g.dev[i].calibration[1]);
    memset(g.dev, 0, sizeof g.dev);
    g.loaded = 0;
    g.n = 0;
    g.cur = -1;
    return NO_ERROR;
}

int GBMSAPI_LoadLibrary(void)
{
    struct stat st;
    if (g.path[0] && (stat(g.path, &st) != 0 || !S_ISDIR(st.st_mode))) return USB_DRIVER;
    GBMSAPI_UnloadLibrary();
    const char *env = getenv("GBMSAPI_STUB_DEVICES");
    char list[8192];
    snprintf(list, sizeof list, "%s", env ? env : "");
    for (char *save, *item = strtok_r(list, ",", &save); item && g.n < MAX_DEVICES; item = strtok_r(NULL, ",", &save)) {
        Scanner *s = &g.dev[g.n];
        char serial[64] = "";
        unsigned types = ALL_TYPES;
        if (sscanf(item, "%i:%63[^:]:%x", &s->id, serial, &types) < 2 || s->id < 1 || s->id > 0x20 || strlen(serial) >= SN_LEN)
            continue;
        memset(s->serial, 0, SN_LEN);
        strcpy(s->serial, serial);
        s->types = types;
        s->visible = 1;
        reset_settings(s);
        g.n++;
    }
    g.loaded = 1;
    g.attached = g.n;
    g.detached = 0;
    return NO_ERROR;
}

int GBMSAPI_GetAttachedDeviceList(DeviceInfo *list, int *count, int *currentIndex)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(list && count && currentIndex);
    int k = 0;
    *currentIndex = -1;
    for (int i = 0; i < g.n; i++) {
        if (!g.dev[i].visible) continue;
        if (i == g.cur) *currentIndex = k;
        list[k].id = (int8_t)g.dev[i].id;
        memcpy(list[k].serial, g.dev[i].serial, SN_LEN);
        k++;
    }
    *count = k;
    return NO_ERROR;
}

int GBMSAPI_FilterAttachedDeviceList(const DeviceInfo *list, int nbDevices)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    if (nbDevices < 0 || nbDevices > MAX_DEVICES || (nbDevices && !list)) return PARAMETER;
    for (int i = 0; i < g.n; i++) {
        Scanner *s = &g.dev[i];
        int shown = nbDevices == 0;
        for (int j = 0; j < nbDevices && !shown; j++)
            shown = list[j].id == s->id && strncmp(list[j].serial, s->serial, SN_LEN) == 0;
        if (shown != s->visible) *(shown ? &g.attached : &g.detached) += 1;
        s->visible = shown;
        if (!shown && i == g.cur) g.cur = -1;
    }
    return NO_ERROR;
}

int GBMSAPI_SetCurrentDevice(int8_t nNumDev, const char *lpszSerial)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(lpszSerial);
    for (int i = 0; i < g.n; i++)
        if (g.dev[i].visible && g.dev[i].id == nNumDev && strncmp(g.dev[i].serial, lpszSerial, SN_LEN) == 0) {
            g.cur = i;
            return NO_ERROR;
        }
    return DEVICE_NOT_FOUND;
}

int GBMSAPI_GetCurrentDevice(int8_t *nNumDev, char *lpszSerial)
{
    CURRENT(s);
    CHECK_OUT(nNumDev && lpszSerial);
    *nNumDev = (int8_t)s->id;
    memcpy(lpszSerial, s->serial, SN_LEN);
    return NO_ERROR;
}

/* ---- versions and names ---- */

#define API_VERSION 1, 0, 0, 0

static void put_version(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build, int a, int b, int c, int d)
{
    if (major) *major = (uint8_t)a;
    if (minor) *minor = (uint8_t)b;
    if (revision) *revision = (uint8_t)c;
    if (build) *build = (uint8_t)d;
}

void GBMSAPI_GetMultiScanAPIVersion(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build)
{
    put_version(major, minor, revision, build, API_VERSION);
}

/* The underlying library of a scanner is versioned 1.<scanner ID>.0.0. */
int GBMSAPI_GetUnderlyingLibraryDllVersion(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build, char *libType)
{
    CURRENT(s);
    CHECK_OUT(major && minor && revision && build && libType);
    put_version(major, minor, revision, build, 1, s->id, 0, 0);
    sprintf(libType, "STUB%02X", s->id);
    return NO_ERROR;
}

static int name_and_version(char *out)
{
    CURRENT(s);
    CHECK_OUT(out);
    sprintf(out, "Scanner ID 0x%02X, serial %s, firmware 1.%d.0.0", s->id, s->serial, s->id);
    return NO_ERROR;
}

int GBMSAPI_GetAsciiDeviceNameAndVersion(char *nameAndVersion)
{
    return name_and_version(nameAndVersion);
}

int GBMSAPI_GetDeviceNameAndVersion(uint16_t *nameAndVersion)
{
    char text[128];
    int rc = name_and_version(nameAndVersion ? text : NULL);
    for (int i = 0; rc == NO_ERROR && (i == 0 || text[i - 1]); i++) nameAndVersion[i] = (uint8_t)text[i];
    return rc;
}

/* ---- device characteristics ---- */

int GBMSAPI_GetScannableTypes(unsigned *pdwScannableTypes)
{
    CURRENT(s);
    CHECK_OUT(pdwScannableTypes);
    *pdwScannableTypes = s->types;
    return NO_ERROR;
}

int GBMSAPI_GetTypeFromObject(int dwObjectType)
{
    return (int)obj_type(dwObjectType);
}

int GBMSAPI_GetDeviceFeatures(int *pdwFeatures)
{
    CURRENT(s);
    CHECK_OUT(pdwFeatures);
    *pdwFeatures = ALL_FEATURES;
    return NO_ERROR;
}

int GBMSAPI_GetUsbLinkSpeed(uint8_t *chLinkSpeed)
{
    CURRENT(s);
    CHECK_OUT(chLinkSpeed);
    *chLinkSpeed = 3; /* a USB 3.0 link */
    return NO_ERROR;
}

static int scan_areas(unsigned types)
{
    int areas = 0;
    if (types & ~(ROLLED_TYPES | 1u << 31)) areas |= SA_FULL_FRAME;
    if (types & 0x1C001u) areas |= SA_ROLL_IQS | SA_ROLL_GA;
    if (types & (1u << 9 | 1u << 17)) areas |= SA_ROLL_THENAR;
    if (types & (1u << 10 | 1u << 13)) areas |= SA_ROLL_JOINT;
    if (types & 1u << 31) areas |= SA_PHOTO;
    return areas;
}

int GBMSAPI_GetSupportedScanAreas(int *areas)
{
    CURRENT(s);
    CHECK_OUT(areas);
    *areas = scan_areas(s->types);
    return NO_ERROR;
}

/* The scanner at index nNumDev of the attached list. */
static Scanner *listed(int nNumDev)
{
    for (int i = 0, k = 0; g.loaded && i < g.n; i++)
        if (g.dev[i].visible && k++ == nNumDev) return &g.dev[i];
    return NULL;
}

int GBMSAPI_GetSupportedScanAreasByDevice(int8_t nNumDev, int *areas)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    Scanner *s = listed(nNumDev);
    if (!s) return DEVICE_NOT_FOUND;
    CHECK_OUT(areas);
    *areas = scan_areas(s->types);
    return NO_ERROR;
}

int GBMSAPI_GetSupportedScanOptions(int *pdwOptions)
{
    CURRENT(s);
    CHECK_OUT(pdwOptions);
    /* autocapture, full-resolution and high-speed preview; the roll options only with rolled types */
    *pdwOptions = (s->types & ROLLED_TYPES) ? 0x7FF : 0x51;
    return NO_ERROR;
}

int GBMSAPI_SetRollAreaStandard(int dwStandardNumber)
{
    CURRENT(s);
    if (dwStandardNumber != SA_ROLL_IQS && dwStandardNumber != SA_ROLL_GA) return PARAMETER;
    s->rollStandard = dwStandardNumber;
    return NO_ERROR;
}

int GBMSAPI_GetOptionalExternalEquipment(int *equipment)
{
    CURRENT(s);
    CHECK_OUT(equipment);
    *equipment = 0xF; /* pedal, sound, LEDs and LCD */
    return NO_ERROR;
}

int GBMSAPI_GetAvailableImageInfo(int dwFormat, int *pdwAvailability)
{
    CURRENT(s);
    CHECK_OUT(pdwAvailability);
    RANGE(dwFormat, 0, 7);
    *pdwAvailability = dwFormat & (3 | ((s->types & 1u << 5) ? 4 : 0));
    return NO_ERROR;
}

/* The 500 dpi capture size of a scannable type bit. */
static void type_size(const Scanner *s, unsigned type, int *w, int *h)
{
    static const short size[32][2] = {
        {800, 750}, {400, 500}, {1600, 1500}, {800, 750}, {800, 750}, {2000, 1500}, {2000, 1500}, {1000, 2000},
        {800, 750}, {1000, 1000}, {800, 1000}, {400, 1000}, {400, 1000}, {800, 1000}, {800, 400}, {800, 750},
        {800, 750}, {1000, 1000}, [31] = {640, 480}};
    int bit = __builtin_ctz(type);
    *w = size[bit][0];
    *h = bit == 0 && s->rollStandard == SA_ROLL_GA ? 800 : size[bit][1];
}

/* Capture and final size of an object the current scanner can scan, at 500 or 1000 dpi. */
static int image_size(int obj, int resolution, int *cw, int *ch, int *fw, int *fh)
{
    CURRENT(s);
    unsigned type = obj_type(obj);
    if (!(type & s->types) || (resolution != 500 && resolution != 1000)) return PARAMETER;
    type_size(s, type, cw, ch);
    *cw *= resolution / 500;
    *ch *= resolution / 500;
    int swap = s->rotation == 1 || s->rotation == 2;
    *fw = swap ? *ch : *cw;
    *fh = swap ? *cw : *ch;
    return NO_ERROR;
}

int GBMSAPI_GetImageSize3(int dwObjectType, int dwFormat, int dwResolution, int *pdwCaptureSizeX, int *pdwCaptureSizeY, int *pdwFinalSizeX, int *pdwFinalSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwCaptureSizeX && pdwCaptureSizeY && pdwFinalSizeX && pdwFinalSizeY);
    RANGE(dwFormat, 0, FRO_ALL);
    return image_size(dwObjectType, dwResolution, pdwCaptureSizeX, pdwCaptureSizeY, pdwFinalSizeX, pdwFinalSizeY);
}

int GBMSAPI_GetImageSize(int dwObjectType, int dwFormat, int dwResolution, int *pdwSizeX, int *pdwSizeY)
{
    int cw, ch;
    return GBMSAPI_GetImageSize3(dwObjectType, dwFormat, dwResolution, &cw, &ch, pdwSizeX, pdwSizeY);
}

/* The largest capture size over the scanner's types: the whole platen, as the calibration image sees it. */
static void max_size(const Scanner *s, int resolution, int *w, int *h)
{
    *w = *h = 0;
    for (int bit = 0; bit < 32; bit++) {
        int tw, th;
        if (!(s->types & 1u << bit)) continue;
        type_size(s, 1u << bit, &tw, &th);
        if (tw > *w) *w = tw;
        if (th > *h) *h = th;
    }
    *w *= resolution / 500;
    *h *= resolution / 500;
}

int GBMSAPI_GetMaxImageSize(int *pdwSizeX, int *pdwSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwSizeX && pdwSizeY);
    max_size(s, 1000, pdwSizeX, pdwSizeY);
    if (s->rotation == 1 || s->rotation == 2) { int t = *pdwSizeX; *pdwSizeX = *pdwSizeY; *pdwSizeY = t; }
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImageSize(int dwResolution, int *pdwSizeX, int *pdwSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwSizeX && pdwSizeY);
    if (dwResolution != 500 && dwResolution != 1000) return PARAMETER;
    max_size(s, dwResolution, pdwSizeX, pdwSizeY);
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImageSize2(int dwObjectType, int *pdwSizeX, int *pdwSizeY)
{
    int fw, fh;
    CHECK_OUT(pdwSizeX && pdwSizeY);
    return image_size(dwObjectType, 500, pdwSizeX, pdwSizeY, &fw, &fh);
}

void GBMSAPI_SetDiagnosticFilterForLCD(int dwScanningOption)
{
    Scanner *s = current();
    if (s) s->diagFilter = dwScanningOption;
}

/* ---- heater ---- */

int GBMSAPI_GetheaterMeanTempRange(float *step, float *def, float *deviation)
{
    CURRENT(s);
    CHECK_OUT(step && def && deviation);
    *step = 0.5f;
    *def = HEATER_DEFAULT;
    *deviation = HEATER_DEVIATION;
    return NO_ERROR;
}

int GBMSAPI_GetHeaterMeanTemp(float *temperature)
{
    CURRENT(s);
    CHECK_OUT(temperature);
    *temperature = s->heaterTemp;
    return NO_ERROR;
}

int GBMSAPI_SetHeaterMeanTemp(float temperature)
{
    KEEP(heaterTemp, temperature, HEATER_DEFAULT - HEATER_DEVIATION, HEATER_DEFAULT + HEATER_DEVIATION);
}

int GBMSAPI_CheckHeater(int *pdwOk)
{
    CURRENT(s);
    CHECK_OUT(pdwOk);
    *pdwOk = 1;
    return NO_ERROR;
}

/* A 50 Hz heater drive whose duty cycle follows the mean temperature set over its range. */
int GBMSAPI_GetHeaterParam(float *amplitude, float *freq, float *posNum, float *negNum)
{
    CURRENT(s);
    CHECK_OUT(amplitude && freq && posNum && negNum);
    float duty = (s->heaterTemp - (HEATER_DEFAULT - HEATER_DEVIATION)) / (2 * HEATER_DEVIATION);
    *amplitude = 12.0f * duty;
    *freq = 50.0f;
    *posNum = 100.0f * duty;
    *negNum = 100.0f - *posNum;
    return NO_ERROR;
}

/* ---- acquisition settings ---- */

int GBMSAPI_GetSelectImageTimeoutRange(int *min, int *max)
{
    CURRENT(s);
    CHECK_OUT(min && max);
    *min = 100;
    *max = 10000;
    return NO_ERROR;
}

int GBMSAPI_SetSelectImageTimeout(int dwTimeout) { KEEP(selectTimeout, dwTimeout, 100, 10000); }
int GBMSAPI_SetLowerHalfPalmCompletenessThreshold(uint8_t nThreshold) { KEEP(lowerPalmThreshold, nThreshold, 0, 100); }

/* Frame rates in frames per second: a full-resolution or 1000 dpi frame halves the rate, the small roll area doubles it. */
static void rate_range(int format, int resolution, double *min, double *max, double *def)
{
    double top = 30.0;
    if ((format & FRO_FULL_RESOLUTION_MODE) || resolution == 1000) top /= 2;
    if (format & FRO_ROLL_AREA) top *= 2;
    if (min) *min = 1.0;
    if (max) *max = top;
    if (def) *def = top / 2;
}

static int frame_rate_range(Scanner *s, int format, int resolution, double *min, double *max, double *def)
{
    if (!s) return g.loaded ? DEVICE_NOT_FOUND : SCANNER_NOT_CONFIGURED;
    CHECK_OUT(min && max && def);
    RANGE(format, 0, FRO_ALL);
    if (resolution != 500 && resolution != 1000) return PARAMETER;
    rate_range(format, resolution, min, max, def);
    return NO_ERROR;
}

int GBMSAPI_GetFrameRateRange(int dwFormat, double *min, double *max, double *def)
{
    CURRENT(s);
    return frame_rate_range(s, dwFormat, 500, min, max, def);
}

int GBMSAPI_GetFrameRateRange_Global(int8_t nNumDev, int dwFormat, int dwResolution, double *min, double *max, double *def)
{
    return frame_rate_range(listed(nNumDev), dwFormat, dwResolution, min, max, def);
}

int GBMSAPI_GetFrameRateRange2(int8_t nNumDev, int dwObjectType, int dwCaptureResolution, double *min, double *max, double *def)
{
    Scanner *s = listed(nNumDev);
    if (s && !(obj_type(dwObjectType) & s->types)) return PARAMETER;
    return frame_rate_range(s, (obj_type(dwObjectType) & ROLLED_TYPES) ? FRO_ROLL_AREA : 0, dwCaptureResolution, min, max, def);
}

int GBMSAPI_SetFrameRate(int dwFormat, double rate)
{
    CURRENT(s);
    double min, max;
    RANGE(dwFormat, 0, FRO_ALL);
    rate_range(dwFormat, 500, &min, &max, NULL);
    RANGE(rate, min, max);
    s->frameRate[dwFormat] = rate;
    return NO_ERROR;
}

/* Sets the rate of the format with and without the full-resolution preview. */
int GBMSAPI_SetFrameRateComplete(int dwFormat, double rate)
{
    int rc = GBMSAPI_SetFrameRate(dwFormat & ~FRO_FULL_RESOLUTION_MODE, rate);
    return rc ? rc : GBMSAPI_SetFrameRate(dwFormat | FRO_FULL_RESOLUTION_MODE, rate);
}

int GBMSAPI_SetFrameRate2(int dwFormat, int nCaptureInterval, double rate)
{
    CURRENT(s);
    RANGE(nCaptureInterval, 1, 100);
    int rc = GBMSAPI_SetFrameRate(dwFormat, rate);
    if (rc == NO_ERROR) s->captureInterval = nCaptureInterval;
    return rc;
}

int GBMSAPI_EnableManualLEDControl(int dwMode) { KEEP(manualLed, dwMode, 0, 1); }
int GBMSAPI_EnableLEDColorSettingDuringAcquisition(int b) { KEEP(ledColorDuringAcq, b, 0, 1); }
int GBMSAPI_SetImageRotation(int dwFlags) { KEEP(rotation, dwFlags, 0, 3); }
int GBMSAPI_EnableDrySkinImgEnhance(uint8_t dwFlags) { KEEP(drySkin, dwFlags, 0, 1); }
int GBMSAPI_ROLL_EnableBlockComposition(int bEnable) { KEEP(blockComposition, bEnable, 0, 1); }
int GBMSAPI_SetFlatAutoCaptureMode(int dwMode) { KEEP(flatMode, dwMode, 0, 4); }
int GBMSAPI_SetMissingFingersMask(int dwMask) { KEEP(missingFingers, dwMask, 0, 0x3FF); }
int GBMSAPI_VUI_LED_BlinkDuringAcquisition(int mask) { KEEP(ledBlinkMask, mask, 0, 0xFFF); }
int GBMSAPI_ROLL_SetPreviewTimeout(int dwTimeout) { KEEP(rollPreviewTimeout, dwTimeout, 0, 60000); }
int GBMSAPI_SetAutoCaptureBlocking(int nBlock) { KEEP(autoCaptureBlocking, nBlock, 0, 1); }

int GBMSAPI_ROLL_SetArtefactCleaningDepth(uint8_t dwDepth) { KEEP(cleaningDepth, dwDepth, 0, dwDepth == 0xFF ? 0xFF : 3); }

int GBMSAPI_ROLL_EnableRollStripeAcquisition(int dwEnable, int dwOption)
{
    CURRENT(s);
    RANGE(dwEnable, 0, 1);
    s->rollStripe = dwEnable;
    s->rollStripeOption = dwOption;
    return NO_ERROR;
}

int GBMSAPI_SetIdleDisablePolicy(int dwPolicy, int dwTimeout)
{
    CURRENT(s);
    RANGE(dwPolicy, 0, 2);
    RANGE(dwTimeout, 0, 0x7FFFFFFF);
    s->idlePolicy = dwPolicy;
    s->idleTimeout = dwTimeout;
    return NO_ERROR;
}

int GBMSAPI_FlatAutoCaptureModeIsSupported(int dwMode, int *bSupported)
{
    CURRENT(s);
    CHECK_OUT(bSupported);
    RANGE(dwMode, 0, 4);
    *bSupported = 1;
    return NO_ERROR;
}

int GBMSAPI_GetCurrentFlatAutoCaptureMode(int *pdwMode)
{
    CURRENT(s);
    CHECK_OUT(pdwMode);
    *pdwMode = s->flatMode;
    return NO_ERROR;
}

int GBMSAPI_GetCurrentMissingFingersMask(int *pdwMask)
{
    CURRENT(s);
    CHECK_OUT(pdwMask);
    *pdwMask = s->missingFingers;
    return NO_ERROR;
}

int GBMSAPI_SetClippingRegionSize(int width, int height)
{
    CURRENT(s);
    int mw, mh;
    max_size(s, 1000, &mw, &mh);
    RANGE(width, 1, mw);
    RANGE(height, 1, mh);
    s->clipWidth = width;
    s->clipHeight = height;
    return NO_ERROR;
}

/* ---- fake-finger settings ---- */

int GBMSAPI_SetHardwareFakeFingerDetectionThreshold(int t) { KEEP(hwFfdThreshold, t, 0, 150); }
int GBMSAPI_SetSoftwareFakeFingerDetectionThreshold(int t) { KEEP(swFfdThreshold, t, 0, 100); }
int GBMSAPI_SetMembraneUsageForFakeFingerDetection(int t) { KEEP(membraneThreshold, t, 0, 100); }
int GBMSAPI_EnableAutoCaptureBlockForDetectedFakes(uint8_t bEnable) { KEEP(blockFakes, bEnable, 0, 1); }

/* ---- user data memory ---- */

int GBMSAPI_GetUserDataSize(int *size)
{
    CURRENT(s);
    CHECK_OUT(size);
    *size = USER_DATA_SIZE;
    return NO_ERROR;
}

static int user_data_range(int address, int count, const void *data)
{
    if (address < 0 || count < 0 || count > USER_DATA_SIZE - address || (count && !data)) return PARAMETER;
    return NO_ERROR;
}

int GBMSAPI_ReadUserData(int dwAddress, int dwBytesToRead, unsigned char *pReadData)
{
    CURRENT(s);
    int rc = user_data_range(dwAddress, dwBytesToRead, pReadData);
    if (rc == NO_ERROR && dwBytesToRead) memcpy(pReadData, s->userData + dwAddress, dwBytesToRead);
    return rc;
}

int GBMSAPI_WriteUserData(int dwAddress, int dwBytesToWrite, const unsigned char *pWriteData)
{
    CURRENT(s);
    int rc = user_data_range(dwAddress, dwBytesToWrite, pWriteData);
    if (rc == NO_ERROR && dwBytesToWrite) memcpy(s->userData + dwAddress, pWriteData, dwBytesToWrite);
    return rc;
}

/* ---- calibration image: one per resolution, the full-resolution format bit choosing 1000 dpi ---- */

static int calibration(int format, Scanner **sp, unsigned char ***image, int *size)
{
    CURRENT(s);
    RANGE(format, 0, FRO_ALL);
    int hi = (format & FRO_FULL_RESOLUTION_MODE) != 0, w, h;
    max_size(s, hi ? 1000 : 500, &w, &h);
    *sp = s;
    *image = &s->calibration[hi];
    *size = w * h;
    return NO_ERROR;
}

int GBMSAPI_SetCalibrationImage(int dwImageFormat, const unsigned char *pCalibrationImage)
{
    Scanner *s;
    unsigned char **image;
    int size, rc = calibration(dwImageFormat, &s, &image, &size);
    if (rc) return rc;
    CHECK_OUT(pCalibrationImage);
    if (!*image && !(*image = malloc(size))) return INTERNAL;
    memcpy(*image, pCalibrationImage, size);
    return NO_ERROR;
}

int GBMSAPI_SetCalibrationImage2(int dwImageFormat, const unsigned char *pCalibrationImage)
{
    return GBMSAPI_SetCalibrationImage(dwImageFormat, pCalibrationImage);
}

/* Before any is set, the scanner's own calibration: its empty, white platen. */
int GBMSAPI_GetCalibrationImage(int dwImageFormat, unsigned char *pbBuffer, int *pdwSize)
{
    Scanner *s;
    unsigned char **image;
    int size, rc = calibration(dwImageFormat, &s, &image, &size);
    if (rc) return rc;
    CHECK_OUT(pbBuffer && pdwSize);
    if (*image) memcpy(pbBuffer, *image, size);
    else memset(pbBuffer, 255, size);
    *pdwSize = size;
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImage2(int dwImageFormat, unsigned char *pbBuffer, int *pdwSize)
{
    return GBMSAPI_GetCalibrationImage(dwImageFormat, pbBuffer, pdwSize);
}

/* ---- USB ---- */

int GBMSAPI_GetUSBErrorCode(int *dwErrorCode)
{
    CURRENT(s);
    CHECK_OUT(dwErrorCode);
    *dwErrorCode = 0; /* no USB, so no USB error */
    return NO_ERROR;
}

int GBMSAPI_GetScannerStatistics(int *dwNbAttached, int *dwNbDetached)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(dwNbAttached && dwNbDetached);
    *dwNbAttached = g.attached;
    *dwNbDetached = g.detached;
    return NO_ERROR;
}

/* ---- encryption: a keyed, chained byte transform on 16-byte blocks (no real cipher) ---- */

int GBMSAPI_GetEncryptionKeyLength(int *dwSize)
{
    CURRENT(s);
    CHECK_OUT(dwSize);
    *dwSize = KEY_LEN;
    return NO_ERROR;
}

int GBMSAPI_SetEncryptionKey(const unsigned char *pEncryptionKey)
{
    CURRENT(s);
    CHECK_OUT(pEncryptionKey);
    memcpy(s->key, pEncryptionKey, KEY_LEN);
    s->keySet = 1;
    return NO_ERROR;
}

int GBMSAPI_EncryptData(unsigned char *pbIn, int dwSize)
{
    CURRENT(s);
    if (!s->keySet) return SCANNER_NOT_CONFIGURED;
    if (!pbIn || dwSize <= 0 || dwSize % 16) return PARAMETER;
    unsigned char prev = 0;
    for (int i = 0; i < dwSize; i++)
        prev = pbIn[i] = (unsigned char)((pbIn[i] ^ s->key[i % KEY_LEN] ^ prev) + s->key[(i + 7) % KEY_LEN] + i);
    return NO_ERROR;
}

/* The final image's size rounded up to whole 16-byte blocks, and one block more for the IV. */
static int encrypted_size(int bytes) { return (bytes + 15) / 16 * 16 + 16; }

int GBMSAPI_GetEncryptedFrameBufferSize(int *pdwFrameSize)
{
    CURRENT(s);
    CHECK_OUT(pdwFrameSize);
    int w, h;
    max_size(s, 1000, &w, &h);
    *pdwFrameSize = encrypted_size(w * h);
    return NO_ERROR;
}

/* ---- device lock: the simulated scanners are never locked ---- */

int GBMSAPI_GetDeviceLockStatus(int *pdwLockStatus)
{
    CURRENT(s);
    CHECK_OUT(pdwLockStatus);
    *pdwLockStatus = 2; /* NOT_LOCKED */
    return NO_ERROR;
}

int GBMSAPI_UnlockDevice(const unsigned char *abClearData)
{
    CURRENT(s);
    CHECK_OUT(abClearData);
    return NO_ERROR;
}
