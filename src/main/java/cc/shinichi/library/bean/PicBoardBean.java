/*
 * Data classes for the template list answer, nested three levels: the list entry, the good-night
 * card layout it may carry, and the text or picture items of that layout. All fields are private
 * with getters and most are read-only, so their values come from parsing the answer. A few setters
 * let code change a template after parsing. Names such as CId and PicUrl keep the JSON keys' case,
 * because default Gson matches keys to field names exactly.
 */
package cc.shinichi.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pictorial (画报) and good-night card templates.
 */
public class PicBoardBean implements Serializable {

    /**
     * Null when the answer has no data array, while an empty array gives an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Numeric ids are int while CPId and coverImgId are strings. Keep each type as the answer
         * sends it, since Gson fails when asked to parse a non-numeric string into an int.
         */
        private int CId;
        private String CPId;
        private String CoverName;
        private String PicName;
        /**
         * The price stays the string received, with no parsing or rounding here.
         */
        private String PicPrice;
        private String PicUrl;
        private String PicUrlpng;
        private String MakeInfo;
        private int IsVip;
        private int type;
        private int coverGreetTempId;
        private String coverGreetTempImg;
        private String coverImgId;
        private int coverTempSpecial;
        private String festivalId;
        private int isImgSupport;
        private int isVerseSupport;
        private String verseId;
        /**
         * Null for entries that carry no card layout, so readers must check getGreetCoverMakeInfo
         * before using it.
         */
        private GreetCoverMakeInfoBean greetCoverMakeInfo;
        /**
         * Starts false and changes only through setSelect or a select key in the answer.
         */
        private boolean select;

        public int getCId() {
            return CId;
        }

        public String getCPId() {
            return CPId;
        }

        public void setCPId(String CPId) {
            this.CPId = CPId;
        }

        public String getCoverName() {
            return CoverName;
        }

        public String getPicName() {
            return PicName;
        }

        public String getPicPrice() {
            return PicPrice;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getPicUrlpng() {
            return PicUrlpng;
        }

        public String getMakeInfo() {
            return MakeInfo;
        }

        public int getIsVip() {
            return IsVip;
        }

        public int getType() {
            return type;
        }

        public int getCoverGreetTempId() {
            return coverGreetTempId;
        }

        public void setCoverGreetTempId(int coverGreetTempId) {
            this.coverGreetTempId = coverGreetTempId;
        }

        public String getCoverGreetTempImg() {
            return coverGreetTempImg;
        }

        public String getCoverImgId() {
            return coverImgId;
        }

        public void setCoverImgId(String coverImgId) {
            this.coverImgId = coverImgId;
        }

        public int getCoverTempSpecial() {
            return coverTempSpecial;
        }

        public String getFestivalId() {
            return festivalId;
        }

        public int getIsImgSupport() {
            return isImgSupport;
        }

        public int getIsVerseSupport() {
            return isVerseSupport;
        }

        public String getVerseId() {
            return verseId;
        }

        public void setVerseId(String verseId) {
            this.verseId = verseId;
        }

        public GreetCoverMakeInfoBean getGreetCoverMakeInfo() {
            return greetCoverMakeInfo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Where the parts of a good-night card go on the template, and how they look.
         */
        public static class GreetCoverMakeInfoBean implements Serializable {
            /**
             * Each part of the card has its own MakeItemBean, and any of them is null when the
             * layout leaves that part out.
             */
            private MakeItemBean makeDay;
            private MakeItemBean makeWeekDay;
            private MakeItemBean makeMonth;
            private MakeItemBean makeYear;
            private MakeItemBean makeYm;
            private MakeItemBean makeNickName;
            private MakeItemBean makeUserHead;
            private MakeItemBean makeVerse;
            /**
             * The content picture is the only part with a width and a height, so it uses its own
             * class.
             */
            private MakeContentImgBean makeContentImg;
            private String tempImgUrl;
            /**
             * Both verse limits are ints that stay 0 when the layout omits them, so code using
             * them as limits must handle 0.
             */
            private int verseMaxLine;
            private int verseMaxLineSize;

            public MakeItemBean getMakeDay() {
                return makeDay;
            }

            public MakeItemBean getMakeWeekDay() {
                return makeWeekDay;
            }

            public MakeItemBean getMakeMonth() {
                return makeMonth;
            }

            public MakeItemBean getMakeYear() {
                return makeYear;
            }

            public MakeItemBean getMakeYm() {
                return makeYm;
            }

            public MakeItemBean getMakeNickName() {
                return makeNickName;
            }

            public MakeItemBean getMakeUserHead() {
                return makeUserHead;
            }

            public MakeItemBean getMakeVerse() {
                return makeVerse;
            }

            public MakeContentImgBean getMakeContentImg() {
                return makeContentImg;
            }

            public String getTempImgUrl() {
                return tempImgUrl;
            }

            public int getVerseMaxLine() {
                return verseMaxLine;
            }

            public int getVerseMaxLineSize() {
                return verseMaxLineSize;
            }

            /**
             * One text or picture placed on the card: position, size, font and colour, and its text.
             */
            public static class MakeItemBean implements Serializable {
                /**
                 * One class serves all eight parts of the card, from the date parts to the verse,
                 * so any field an answer leaves out stays 0 or null.
                 */
                private float left;
                private float top;
                private float size;
                private float diameter;
                private float rowSpace;
                /**
                 * Colour and font stay the strings received, and this class does not convert them
                 * into a colour value or a typeface.
                 */
                private String color;
                private String fontName;
                /**
                 * The date fields hold text as received. Only verseContent and size have setters,
                 * so they are the only text and size that can be changed after parsing.
                 */
                private String day;
                private String weekDay;
                private String month;
                private String year;
                private String ym;
                private String verseContent;

                public float getLeft() {
                    return left;
                }

                public float getTop() {
                    return top;
                }

                public float getSize() {
                    return size;
                }

                public void setSize(float size) {
                    this.size = size;
                }

                public float getDiameter() {
                    return diameter;
                }

                public float getRowSpace() {
                    return rowSpace;
                }

                public String getColor() {
                    return color;
                }

                public String getFontName() {
                    return fontName;
                }

                public String getDay() {
                    return day;
                }

                public String getWeekDay() {
                    return weekDay;
                }

                public String getMonth() {
                    return month;
                }

                public String getYear() {
                    return year;
                }

                public String getYm() {
                    return ym;
                }

                public String getVerseContent() {
                    return verseContent;
                }

                public void setVerseContent(String verseContent) {
                    this.verseContent = verseContent;
                }
            }

            public static class MakeContentImgBean implements Serializable {
                /**
                 * setImgUrl lets the content picture be swapped after parsing while its position
                 * and size stay as received.
                 */
                private String imgUrl;
                private float left;
                private float top;
                private float width;
                private float height;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public float getLeft() {
                    return left;
                }

                public float getTop() {
                    return top;
                }

                public float getWidth() {
                    return width;
                }

                public float getHeight() {
                    return height;
                }
            }
        }
    }
}
