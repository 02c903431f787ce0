package at.galvevio.android.meina1.mwc.service
