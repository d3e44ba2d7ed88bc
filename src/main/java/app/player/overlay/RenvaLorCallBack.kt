package app.player.overlay

/** The screen behind a player overlay (RenvaLorHost). */
interface RenvaLorCallBack
