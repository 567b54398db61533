/*
 * Holds state that the SDK's parts share through static fields. The game writes currentActivity,
 * callType and its engine's callback before it starts the SDK, as GameActivity.onCreate does.
 * Service flags are read through getters, and a few of them also have setters. The last six
 * methods forward to h_2, e_2 and f_2 without adding any logic.
 */
package com.calratec.sdk.base;

import android.app.Activity;

import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared state, set by the game: its activity, which engine calls (Config.CALLTYPE_*) and
 * the callback object of that engine, and the game's settings: which services the SDK uses (each on
 * unless the game or a failed start turns it off; the test and debug modes and the ANR upload off),
 * isNeUr (1 new user, 0 returning, -1 not set yet), isAmaP, callAddEsc (-1: the native side
 * decides) and fiTLS (country list for the Firestore country check).
 */
public class MJSDK {
    /**
     * ResponseDecoder.getResourceId reads this activity's resources, so it has to be set before
     * that is called.
     */
    public static Activity currentActivity;
    /**
     * Stays Config.CALLTYPE_NOT_DEFINED until the game sets it; GameActivity sets
     * Config.CALLTYPE_CALLBYUNITY.
     */
    public static int callType = Config.CALLTYPE_NOT_DEFINED;
    /**
     * GameActivity sets callbackUnity and leaves callbackJS null.
     */
    public static CallBackInterfaceForUnity callbackUnity;
    public static CallBackInterfaceForJS callbackJS;
    /** JS callback function names, by the callback they stand for. */
    public static Map<String, String> mapCallbackJS = new HashMap<>();

    /**
     * These fields are public and can be assigned directly; only YAM, FiC, FiS, FiDB, FiFL, FiDBI,
     * FiA and FiCF also have setters, so the other flags change only by assignment.
     */
    public static boolean isUseF = true;
    public static boolean isUseT = true;
    public static boolean isUseTG = true;
    public static boolean isUseYAM = true;
    public static boolean isUseOGRDg = true;
    public static boolean isUseFiC = true;
    public static boolean isUseFiS = true;
    public static boolean isUseFiDB = true;
    public static boolean isUseFiFL = true;
    public static boolean isUseFiDBI = true;
    public static boolean isUseFiA = true;
    public static boolean isUseFiCF = true;
    public static boolean isUseFiCDM = true;
    public static boolean isUseFiCM = true;
    public static boolean isUseLV = true;
    /**
     * These three start off, unlike the flags above them.
     */
    public static boolean isUseOGRDgTM = false;
    public static boolean isUseUpArF = false;
    public static boolean isFiDBIDebugMode = false;
    public static int isNeUr = -1;
    public static int isAmaP = 0;
    public static short callAddEsc = -1;
    public static String fiTLS = "";

    /**
     * Each getter reads the field at the moment of the call and nothing is cached, so the next
     * call sees any later assignment.
     */
    public static boolean getIsUseF() {
        return isUseF;
    }

    public static boolean getIsUseT() {
        return isUseT;
    }

    public static boolean getIsUseTG() {
        return isUseTG;
    }

    public static boolean getIsUseYAM() {
        return isUseYAM;
    }

    public static void setIsUseYAM(boolean use) {
        isUseYAM = use;
    }

    public static boolean getIsUseOGRDg() {
        return isUseOGRDg;
    }

    public static boolean getIsUseFiC() {
        return isUseFiC;
    }

    public static void setIsUseFiC(boolean use) {
        isUseFiC = use;
    }

    public static boolean getIsUseFiS() {
        return isUseFiS;
    }

    public static void setIsUseFiS(boolean use) {
        isUseFiS = use;
    }

    public static boolean getIsUseFiDB() {
        return isUseFiDB;
    }

    public static void setIsUseFiDB(boolean use) {
        isUseFiDB = use;
    }

    public static boolean getIsUseFiFL() {
        return isUseFiFL;
    }

    public static void setIsUseFiFL(boolean use) {
        isUseFiFL = use;
    }

    public static boolean getIsUseFiDBI() {
        return isUseFiDBI;
    }

    public static void setIsUseFiDBI(boolean use) {
        isUseFiDBI = use;
    }

    public static boolean getIsUseFiA() {
        return isUseFiA;
    }

    public static void setIsUseFiA(boolean use) {
        isUseFiA = use;
    }

    public static boolean getIsUseFiCF() {
        return isUseFiCF;
    }

    public static void setIsUseFiCF(boolean use) {
        isUseFiCF = use;
    }

    public static boolean getIsUseFiCDM() {
        return isUseFiCDM;
    }

    public static boolean getIsUseFiCM() {
        return isUseFiCM;
    }

    public static boolean getIsUseLV() {
        return isUseLV;
    }

    public static boolean getIsUseOGRDgTM() {
        return isUseOGRDgTM;
    }

    public static boolean getIsUseUpArF() {
        return isUseUpArF;
    }

    public static boolean getIsFiDBIDebugMode() {
        return isFiDBIDebugMode;
    }

    public static int getIsNeUr() {
        return isNeUr;
    }

    public static int getIsAmaP() {
        return isAmaP;
    }

    public static short getCallAddEsc() {
        return callAddEsc;
    }

    public static String getFiTLS() {
        return fiTLS;
    }

    /**
     * Delegates to h_2's instance; the value is neither cached nor checked here.
     */
    public static long gtTMy() {
        return h_2.getInstance().gtTMy();
    }

    public static long gtAMy() {
        return h_2.getInstance().gtAMy();
    }

    /**
     * Unlike the two methods above, this is a static call on h_2 rather than one through
     * getInstance.
     */
    public static String gtTGDID() {
        return h_2.gTGDID();
    }

    /**
     * Both event methods hand the name and JSON text straight to e_2, unparsed.
     */
    public static void TGE(String eventName, String json) {
        e_2.TGE(eventName, json);
    }

    public static void YAME(String eventName, String json) {
        e_2.YAME(eventName, json);
    }

    /**
     * Passes both paths on to f_2's instance unchanged.
     */
    public static void ulFiEF(String path, String filePath) {
        f_2.getInstance().ulFiEF(path, filePath);
    }
}
