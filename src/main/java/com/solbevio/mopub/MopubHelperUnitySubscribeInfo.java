package com.solbevio.mopub;

/** One Unity subscription: the kind of event and the game object and method that receive it. */
public class MopubHelperUnitySubscribeInfo {
    public MopubSubscribeType subscribe_type;
    public String gameobject_name;
    public String mothold_name;
}
