package com.solbevio.mopub;

/** A listener the Unity side hands in through MopubHelper.SetSdkToolListener; it is only stored, no method of it is called. */
public interface MySdkToolListener {
}
