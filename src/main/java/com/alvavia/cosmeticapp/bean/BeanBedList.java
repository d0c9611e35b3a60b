/*
 * Holds a result with an int code, a message and a DataBean that wraps a list of ListBean entries.
 * Each entry describes one bed by its number, place, floor, room, gender, occupancy flag and ids,
 * plus an occupant's user id and realname. ListBean is the only type here with more than
 * accessors: it has two constructors and a toString that yields just place.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanBedList {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int bed;
            private String no;
            private String gender;
            /**
             * occupancy and occupancyId are set independently. Nothing here keeps occupancyId at 0
             * when the flag is false, or checks either one against the other.
             */
            private boolean occupancy;
            private int occupancyId;
            private String place;
            private int id;
            private int floor;
            private int userId;
            private int room;
            /**
             * Spelled realname in lower case, unlike the realName fields of the other classes
             * here, so its accessors are getRealname and setRealname.
             */
            private String realname;

            /**
             * Leaves every field at its default (0, false or null), so an entry built this way
             * must be filled through setters.
             */
            public ListBean() {
            }

            /**
             * Takes eleven arguments in the order bed, no, gender, occupancy, occupancyId, place,
             * id, floor, userId, room, realname. The four ints id, floor, userId and room sit side
             * by side, so passing floor and room in each other's place compiles and silently mixes
             * them up.
             */
            public ListBean(int bed, String no, String gender, boolean occupancy, int occupancyId, String place, int id, int floor, int userId, int room, String realname) {
                this.bed = bed;
                this.no = no;
                this.gender = gender;
                this.occupancy = occupancy;
                this.occupancyId = occupancyId;
                this.place = place;
                this.id = id;
                this.floor = floor;
                this.userId = userId;
                this.room = room;
                this.realname = realname;
            }

            public int getBed() {
                return bed;
            }

            public void setBed(int bed) {
                this.bed = bed;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public boolean isOccupancy() {
                return occupancy;
            }

            public void setOccupancy(boolean occupancy) {
                this.occupancy = occupancy;
            }

            public int getOccupancyId() {
                return occupancyId;
            }

            public void setOccupancyId(int occupancyId) {
                this.occupancyId = occupancyId;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFloor() {
                return floor;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getRoom() {
                return room;
            }

            public void setRoom(int room) {
                this.room = room;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            /**
             * Returns place alone, so any text rendering of a bed shows neither its bed nor its
             * room number; it returns null when place was never set.
             */
            @Override
            public String toString() {
                return place;
            }
        }
    }
}
