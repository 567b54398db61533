/* Stand-in for the SDK's native core (libhelloWd): the natives of h_2, a, e_2, f_2, u, ar, rdm, c
   and PurchaseManager. A void one prints its call; one with a value returns the plainest value
   its Java caller goes on with (see the comment above each). See README. */
#include "helloWd.h"

/* com.facebook.m.t.s.h_2 */

/* InitWaitThread polls this every 5 s until true; true ends the wait at once. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_12_ntjsnIlRrr(JNIEnv *env, jclass clazz)
{
    return JNI_TRUE;
}

/* No Java caller; an empty string, never null. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_sdSCPL(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nFRNUT(JNIEnv *env, jclass clazz, jlong menuType, jstring key, jstring code)
{
    print_call(env, "h_2.nFRNUT", "jss", menuType, key, code);
}

/* fetchCountryByIpFromUrls sets countryFetchResult = 1 when the response is accepted. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_12_nFCBIPFS(JNIEnv *env, jclass clazz, jstring responseString)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nIOs(JNIEnv *env, jclass clazz, jstring language, jstring password)
{
    print_call(env, "h_2.nIOs", "ss", language, password);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nISDE(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.nISDE", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSAII(JNIEnv *env, jclass clazz, jint menuType, jstring data)
{
    print_call(env, "h_2.nSAII", "is", menuType, data);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSPSE(JNIEnv *env, jclass clazz, jint actualStatus)
{
    print_call(env, "h_2.nSPSE", "i", actualStatus);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSPSE1(JNIEnv *env, jclass clazz, jint actualStatus)
{
    print_call(env, "h_2.nSPSE1", "i", actualStatus);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nTjDLE(JNIEnv *env, jclass clazz, jstring jsonString)
{
    print_call(env, "h_2.nTjDLE", "s", jsonString);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nativeTestClick(JNIEnv *env, jclass clazz, jlong time)
{
    print_call(env, "h_2.nativeTestClick", "j", time);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nsnIlRrr(JNIEnv *env, jclass clazz, jstring result)
{
    print_call(env, "h_2.nsnIlRrr", "s", result);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nSLE(JNIEnv *env, jclass clazz, jstring playerName)
{
    print_call(env, "h_2.nSLE", "s", playerName);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_a(JNIEnv *env, jclass clazz, jobject context, jstring appKey, jstring language, jstring password, jint flag)
{
    print_call(env, "h_2.a", "osssi", context, appKey, language, password, flag);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_coCPL(JNIEnv *env, jclass clazz, jint p0)
{
    print_call(env, "h_2.coCPL", "i", p0);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_dFhFiCgS(JNIEnv *env, jclass clazz, jstring p0)
{
    print_call(env, "h_2.dFhFiCgS", "s", p0);
}

/* initSdk splits this on "," and opens each MMKV store; "userinfo_local" is the store gUILFN() names. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gFNsL(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "userinfo_local");
}

/* No Java caller; an empty string, never null. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_12_gMvCKy(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "");
}

/* SdkInitWaitThread starts init once elapsed seconds reach this (if > 0); 5 = at the first 5-s check. */
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_h_12_gSAs(JNIEnv *env, jclass clazz)
{
    return 5;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_nCkFiT(JNIEnv *env, jclass clazz, jstring p0)
{
    print_call(env, "h_2.nCkFiT", "s", p0);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oBC(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oBC", "");
}

/* a.onBannerFailed2 tells the game of a failed banner (notifyBannerFailed) only when true. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_12_oBF(JNIEnv *env, jclass clazz)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oBL(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oBL", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oIC(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oIC", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oID(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oID", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oIS(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oIS", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVCk(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oRVCk", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVCs(JNIEnv *env, jclass clazz, jboolean p0)
{
    print_call(env, "h_2.oRVCs", "z", p0);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_oRVStd(JNIEnv *env, jclass clazz)
{
    print_call(env, "h_2.oRVStd", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sRAR(JNIEnv *env, jclass clazz, jstring p0, jlong p1)
{
    print_call(env, "h_2.sRAR", "sj", p0, p1);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_12_sTGUIA(JNIEnv *env, jclass clazz, jstring p0)
{
    print_call(env, "h_2.sTGUIA", "s", p0);
}

/* com.facebook.m.t.s.a */

/* sendRewardStatus retries every second while -1; 0 is accepted and handed on to h_2.sRAR. */
JNIEXPORT jlong JNICALL Java_com_facebook_m_t_s_a_ccPebeSRi(JNIEnv *env, jclass clazz, jstring data, jint attempt)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nCkSBS(JNIEnv *env, jclass clazz)
{
    print_call(env, "a.nCkSBS", "");
}

/* No Java caller; the native side has no interstitial ready. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSIGI(JNIEnv *env, jclass clazz, jint intervalSeconds)
{
    return JNI_FALSE;
}

/* iCSIWA/iCSIWAI return it to the game as "interstitial ready"; the native side has none. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSIWAI(JNIEnv *env, jclass clazz, jint intervalSeconds)
{
    return JNI_FALSE;
}

/* No Java caller; the native side has no rewarded video ready. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSRVG(JNIEnv *env, jclass clazz)
{
    return JNI_FALSE;
}

/* iCSRVWA returns it to the game as "rewarded video ready"; the native side has none. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nICSRVWA(JNIEnv *env, jclass clazz)
{
    return JNI_FALSE;
}

/* shIG/shIGI return it to the game as the placement shown; "" = none, as showNextInterstitial answers. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_nShIGI(JNIEnv *env, jclass clazz, jint intervalSeconds)
{
    return (*env)->NewStringUTF(env, "");
}

/* shIWA/shIWAI return it to the game as the placement shown; "" = none, as showNextInterstitial answers. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_nShIWAI(JNIEnv *env, jclass clazz, jint intervalSeconds)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nShRVG(JNIEnv *env, jclass clazz)
{
    print_call(env, "a.nShRVG", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_nShRVWA(JNIEnv *env, jclass clazz)
{
    print_call(env, "a.nShRVWA", "");
}

/* initBanner splits this on "," into ad-unit ids, one banner view each; the placement is its own single id. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_niBCIRS(JNIEnv *env, jclass clazz, jstring placement)
{
    return placement != NULL ? placement : (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niIG(JNIEnv *env, jclass clazz, jstring placements)
{
    print_call(env, "a.niIG", "s", placements);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niIWA(JNIEnv *env, jclass clazz, jstring placements)
{
    print_call(env, "a.niIWA", "s", placements);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niRVG(JNIEnv *env, jclass clazz, jstring placements)
{
    print_call(env, "a.niRVG", "s", placements);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_niRVWA(JNIEnv *env, jclass clazz, jstring placements)
{
    print_call(env, "a.niRVWA", "s", placements);
}

/* No Java caller; the native side has no rewarded video. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_nisRVHP(JNIEnv *env, jclass clazz)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_sAbPi(JNIEnv *env, jclass clazz, jstring placement, jlong value, jstring extra, jint type)
{
    print_call(env, "a.sAbPi", "sjsi", placement, value, extra, type);
}

/* com.facebook.m.t.s.e_2 */

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_aDClLl(JNIEnv *env, jclass clazz)
{
    print_call(env, "e_2.aDClLl", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_aDStLl(JNIEnv *env, jclass clazz)
{
    print_call(env, "e_2.aDStLl", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_gLFi(JNIEnv *env, jclass clazz)
{
    print_call(env, "e_2.gLFi", "");
}

/* h_2 tracks the "gga_message" ThinkingData event (if TG is used) only when true. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_iTGESVD(JNIEnv *env, jclass clazz)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nFhLl(JNIEnv *env, jclass clazz, jint i)
{
    print_call(env, "e_2.nFhLl", "i", i);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nSPLl(JNIEnv *env, jclass clazz)
{
    print_call(env, "e_2.nSPLl", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_nStLl(JNIEnv *env, jclass clazz, jint i)
{
    print_call(env, "e_2.nStLl", "i", i);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_saAp(JNIEnv *env, jclass clazz)
{
    print_call(env, "e_2.saAp", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGE(JNIEnv *env, jclass clazz, jstring str, jstring str2)
{
    print_call(env, "e_2.TGE", "ss", str, str2);
}

/* trackFilteredTgEvent splits this on "," into the named events always passed; none named, cFC decides. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_e_12_TGNtFtE(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGAdE(JNIEnv *env, jclass clazz, jstring str, jstring str2, jboolean z)
{
    print_call(env, "e_2.TGAdE", "ssz", str, str2, z);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_TGAdEU(JNIEnv *env, jclass clazz, jstring str, jstring str2, jlong j, jboolean z)
{
    print_call(env, "e_2.TGAdEU", "ssjz", str, str2, j, z);
}

/* sfbSpE parses this as a JSON object of event -> Facebook event name; {} maps none. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_e_12_gfbFEM(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "{}");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaFbUP(JNIEnv *env, jclass clazz, jstring str)
{
    print_call(env, "e_2.sTaFbUP", "s", str);
}

/* isEscEnabled caches it; true lets TGEwNN events on to TGER (ThinkingData) when TG is used. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_e_12_cFC(JNIEnv *env, jclass clazz)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_addESC(JNIEnv *env, jclass clazz, jstring str)
{
    print_call(env, "e_2.addESC", "s", str);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaGCUP(JNIEnv *env, jclass clazz, jstring str)
{
    print_call(env, "e_2.sTaGCUP", "s", str);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_e_12_sTaGgUP(JNIEnv *env, jclass clazz, jstring str)
{
    print_call(env, "e_2.sTaGgUP", "s", str);
}

/* com.facebook.m.t.s.f_2 */

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_fisLUUI(JNIEnv *env, jclass clazz)
{
    print_call(env, "f_2.fisLUUI", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_iFiTCDFF(JNIEnv *env, jclass clazz)
{
    print_call(env, "f_2.iFiTCDFF", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_iFiTGDFF(JNIEnv *env, jclass clazz)
{
    print_call(env, "f_2.iFiTGDFF", "");
}

/* initAnalyticsAndFirestore needs six "," parts for the "livefirestore" FirebaseOptions; the database URL is the local server. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_f_12_nGFiLP(JNIEnv *env, jclass clazz)
{
    char base[512];
    char parts[640];
    snprintf(parts, sizeof parts, "local-api-key,1:0:android:0,%s,livefirestore,livefirestore,0",
            server_base(env, base, sizeof base));
    return (*env)->NewStringUTF(env, parts);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFiIID(JNIEnv *env, jclass clazz, jstring value)
{
    print_call(env, "f_2.sFiIID", "s", value);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLB(JNIEnv *env, jclass clazz, jstring value)
{
    print_call(env, "f_2.sFisLB", "s", value);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLGC(JNIEnv *env, jclass clazz, jstring value)
{
    print_call(env, "f_2.sFisLGC", "s", value);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_f_12_sFisLUD(JNIEnv *env, jclass clazz, jstring value)
{
    print_call(env, "f_2.sFisLUD", "s", value);
}

/* com.facebook.m.t.s.u */

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_nRSTd(JNIEnv *env, jclass clazz)
{
    print_call(env, "u.nRSTd", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_ngMJLBB(JNIEnv *env, jclass clazz, jstring packageName, jstring icons, jint startIndex, jint viewType, jstring gotoids)
{
    print_call(env, "u.ngMJLBB", "ssiis", packageName, icons, startIndex, viewType, gotoids);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_ngOVs(JNIEnv *env, jclass clazz, jstring packageName, jstring deviceId, jstring icons)
{
    print_call(env, "u.ngOVs", "sss", packageName, deviceId, icons);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_nlSOnVO(JNIEnv *env, jclass clazz, jstring packageName)
{
    print_call(env, "u.nlSOnVO", "s", packageName);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_nsMJLBSs(JNIEnv *env, jclass clazz, jstring packageName, jstring deviceId, jint status)
{
    print_call(env, "u.nsMJLBSs", "ssi", packageName, deviceId, status);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_oRsLB(JNIEnv *env, jclass clazz, jboolean success, jint viewType, jstring result)
{
    print_call(env, "u.oRsLB", "zis", success, viewType, result);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_nsOnVu(JNIEnv *env, jclass clazz, jstring packageName, jstring deviceId, jstring params)
{
    print_call(env, "u.nsOnVu", "sss", packageName, deviceId, params);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_oRsPU(JNIEnv *env, jclass clazz, jboolean success, jstring result)
{
    print_call(env, "u.oRsPU", "zs", success, result);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_u_oRsStDPU(JNIEnv *env, jclass clazz, jboolean success, jstring request, jstring result)
{
    print_call(env, "u.oRsStDPU", "zss", success, request, result);
}

/* com.facebook.m.t.s.ar */

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsJAFS(JNIEnv *env, jclass clazz, jboolean success, jstring res)
{
    print_call(env, "ar.oRsJAFS", "zs", success, res);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsCmRd(JNIEnv *env, jclass clazz, jboolean success, jstring requestState, jstring res, jboolean fitBox)
{
    print_call(env, "ar.oRsCmRd", "zssz", success, requestState, res, fitBox);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsAATFS(JNIEnv *env, jclass clazz, jboolean success, jstring res)
{
    print_call(env, "ar.oRsAATFS", "zs", success, res);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsUSTS(JNIEnv *env, jclass clazz, jboolean success, jstring res)
{
    print_call(env, "ar.oRsUSTS", "zs", success, res);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsAURD(JNIEnv *env, jclass clazz, jboolean success, jstring res)
{
    print_call(env, "ar.oRsAURD", "zs", success, res);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_nAMdPy(JNIEnv *env, jclass clazz, jstring res)
{
    print_call(env, "ar.nAMdPy", "s", res);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_nGATAR(JNIEnv *env, jclass clazz)
{
    print_call(env, "ar.nGATAR", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_nCmRd(JNIEnv *env, jclass clazz)
{
    print_call(env, "ar.nCmRd", "");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_nJAc(JNIEnv *env, jclass clazz, jstring appKey)
{
    print_call(env, "ar.nJAc", "s", appKey);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_oRsRIFS(JNIEnv *env, jclass clazz, jboolean success, jstring res, jstring requestState)
{
    print_call(env, "ar.oRsRIFS", "zss", success, res, requestState);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_ar_nAUdSc(JNIEnv *env, jclass clazz, jstring newUserId, jint loginTs)
{
    print_call(env, "ar.nAUdSc", "si", newUserId, loginTs);
}

/* com.facebook.m.t.s.rdm */

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_rdm_nURdm(JNIEnv *env, jclass clazz, jstring str)
{
    print_call(env, "rdm.nURdm", "s", str);
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_rdm_oRsURdm(JNIEnv *env, jclass clazz, jboolean success, jstring result)
{
    print_call(env, "rdm.oRsURdm", "zs", success, result);
}

/* com.facebook.m.t.s.c */

/* casTaP keeps its per-tag flags in the AppLifecycle store of this name; one gFNsL opens. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_c_gTaUION(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "userinfo_local");
}

/* com.facebook.network.PurchaseManager */

/* checkCachedFlag: true sends a purchase down the record/verify path that ends in native oPSR; false tells the game at once. */
JNIEXPORT jboolean JNICALL Java_com_facebook_network_PurchaseManager_rOVFS(JNIEnv *env, jclass clazz)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_sPVI(JNIEnv *env, jclass clazz)
{
    print_call(env, "PurchaseManager.sPVI", "");
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_sSOISP(JNIEnv *env, jclass clazz, jstring p0, jint p1)
{
    print_call(env, "PurchaseManager.sSOISP", "si", p0, p1);
}

/* savePurchaseRecord records and verifies the order only when this is empty (no stored record). */
JNIEXPORT jstring JNICALL Java_com_facebook_network_PurchaseManager_gPBOId(JNIEnv *env, jclass clazz, jstring p0)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_irtP(JNIEnv *env, jclass clazz, jstring p0, jstring p1)
{
    print_call(env, "PurchaseManager.irtP", "ss", p0, p1);
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_nIPT(JNIEnv *env, jclass clazz)
{
    print_call(env, "PurchaseManager.nIPT", "");
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_pThR(JNIEnv *env, jclass clazz)
{
    print_call(env, "PurchaseManager.pThR", "");
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_aDTDPAC(JNIEnv *env, jclass clazz, jstring p0, jstring p1)
{
    print_call(env, "PurchaseManager.aDTDPAC", "ss", p0, p1);
}

/* sendPurchaseVerification POSTs to this URL and retries with sequence + 1 on failure; "" stops, so only sequence 0 gets a URL. */
JNIEXPORT jstring JNICALL Java_com_facebook_network_PurchaseManager_gIASSU(JNIEnv *env, jclass clazz, jint p0, jint p1)
{
    if (p1 != 0) { /* p1 is the attempt (sequence); p0 the purchase type */
        return (*env)->NewStringUTF(env, "");
    }
    return server_url(env, "/purchase/verify");
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_oPSR(JNIEnv *env, jclass clazz, jstring p0)
{
    print_call(env, "PurchaseManager.oPSR", "s", p0);
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_pcE(JNIEnv *env, jclass clazz, jstring p0, jdouble p1, jstring p2)
{
    print_call(env, "PurchaseManager.pcE", "sds", p0, p1, p2);
}

/* handlePurchase reports a one-time purchase to Tenjin (tjPE) and ePFh only when true. */
JNIEXPORT jboolean JNICALL Java_com_facebook_network_PurchaseManager_gsIPPF(JNIEnv *env, jclass clazz, jstring p0)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_ePFh(JNIEnv *env, jclass clazz, jstring p0)
{
    print_call(env, "PurchaseManager.ePFh", "s", p0);
}

/* handlePurchase reports a weekly subscription to Tenjin (tjPE) and ePFh only when false. */
JNIEXPORT jboolean JNICALL Java_com_facebook_network_PurchaseManager_iIASSPE(JNIEnv *env, jclass clazz)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_facebook_network_PurchaseManager_sFSE(JNIEnv *env, jclass clazz, jstring p0, jdouble p1)
{
    print_call(env, "PurchaseManager.sFSE", "sd", p0, p1);
}
