INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10101, 101, 'Kale', 'Tarih', 'Sur', 'Burç', 'Savunma', 'Taş', 'tr');
INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10102, 101, 'Lale', 'Çiçek', 'Hollanda', 'Bahar', 'Soğan', 'Kırmızı', 'tr');
INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10103, 101, 'Balon', 'Şişirmek', 'Patlamak', 'Hava', 'Renkli', 'Uçmak', 'tr');
