package com.ixmetra.profiteer_common.utils;

/**
 * The savegame type.
 */
public enum SlotType {
    /**
     * The folder name is the directory under savedata; Undefined has none and path lookups reject
     * it.
     */
    Undefined(""), SinglePlayer("singleplayer"), PassAround("passaround"), Online("online");

    private final String folderName;
    SlotType(String folderName) {
        this.folderName = folderName;
    }

    /**
     * The directory name to use for this savegame type.
     *
     * @return directory name.
     */
    public String getFolderName() {
        return folderName;
    }
}
