/*
 * Plain record of one chip that holds a number, an id and a from and to position as ints, each
 * defaulting to 0 until set.
 */
package ru.dalrorio.game.pojo;

public class Chip {
    private int chip_num;
    private int chip_id;
    /**
     * chip_from and chip_to are kept as separate ints and nothing here checks them against each
     * other or against any board range.
     */
    private int chip_from;
    private int chip_to;

    public int getChip_num() {
        return chip_num;
    }

    public void setChip_num(int chip_num) {
        this.chip_num = chip_num;
    }

    public int getChip_id() {
        return chip_id;
    }

    public void setChip_id(int chip_id) {
        this.chip_id = chip_id;
    }

    public int getChip_from() {
        return chip_from;
    }

    public void setChip_from(int chip_from) {
        this.chip_from = chip_from;
    }

    public int getChip_to() {
        return chip_to;
    }

    public void setChip_to(int chip_to) {
        this.chip_to = chip_to;
    }
}
